/*
 * Runs one of two jobs chosen by kind. Kind 0 stores a setting into the AtomicReference given as
 * extra and notifies its waiter. Any other kind reports a disconnect of the ComponentName in extra
 * for the target request's client.
 */
package app.analytics;

import android.content.ComponentName;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final Object extra;

	public ServiceTask(Object obj, int kind, Object extra)
	{
		this.kind = kind;
		this.target = obj;
		this.extra = extra;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				// Reads a config value for the app and wakes up the waiting thread
				synchronized ((AtomicReference) extra)
				{
					// Notifying in finally wakes the waiter even if the read throws; the reference
					// is then left unchanged.
					try
					{
						((AtomicReference) extra).set(((PreferenceHolder) target).app.settings.getSetting(((PreferenceHolder) target).app.getIdentity().getAppId(), Constants.CONFIG_FLAG));
					} finally
					{
						((AtomicReference) extra).notify();
					}
				}
				return;
			
			default:
				ServiceClient.onDisconnected(((ConnectionRequest) target).client, (ComponentName) extra);
		}
	}
}
