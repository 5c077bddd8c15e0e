/*
 * Fetches user properties for an app from the connected service and hands them to the callback as
 * a Bundle. Each property becomes one entry typed by its first non-null value, checked as string,
 * then long, then double; a property with none of these is dropped. The finally block sends a
 * bundle on every path, so a missing service or a remote failure yields an empty one.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.Iterator;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public final class UserPropertiesFetchTask implements Runnable
{
	public final ServiceClient owner;
	public final AppInfo appInfo;
	public final String appId;
	public final String eventName;

	public final a1_2 callback;

	public final boolean includeInternal;

	public UserPropertiesFetchTask(ServiceClient serviceClient, String appId, String eventName, AppInfo appInfo, boolean flag, a1_2 callback)
	{
		this.owner = serviceClient;
		this.appId = appId;
		this.eventName = eventName;
		this.appInfo = appInfo;
		this.includeInternal = flag;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		AppInfo appInfo = this.appInfo;
		String appId = this.appId;
		a1_2 callback = this.callback;
		ServiceClient serviceClient = this.owner;
		Bundle bundle = new Bundle();
		try
		{
			InstanceIdService instanceIdService = serviceClient.service;
			MeasurementApp app = serviceClient.app;
			String propertyName = eventName;
			if (instanceIdService == null)
			{
				Logger logger = app.logger;
				MeasurementApp.ensureCreated(logger);
				logger.error.log(appId, propertyName, "Failed to get user properties; not connected to service");
			}
			else
			{
				// A null appInfo throws here; that exception is not caught, but finally still
				// sends the empty bundle.
				Preconditions.checkNotNull(appInfo);
				List<UserProperty> list = instanceIdService.getUserProperties(appId, propertyName, includeInternal, appInfo);
				Bundle properties = new Bundle();
				if (list != null)
				{
					Iterator<UserProperty> it = list.iterator();
					while (it.hasNext())
					{
						UserProperty property = it.next();
						String stringValue = property.stringValue;
						String name = property.name;
						if (stringValue != null)
						{
							// Bundle puts replace by key, so a repeated name keeps the last
							// property's value.
							properties.putString(name, stringValue);
						}
						else
						{
							Long longValue = property.longValue;
							if (longValue != null)
							{
								properties.putLong(name, longValue.longValue());
							}
							else
							{
								Double doubleValue = property.doubleValue;
								if (doubleValue != null)
								{
									properties.putDouble(name, doubleValue.doubleValue());
								}
							}
						}

					}

				}

				bundle = properties;
				// Runs only after a fetch that did not throw.
				serviceClient.onServiceUsed();
			}
		}
		catch (RemoteException remoteException)
		{
			Logger logger = serviceClient.app.logger;
			MeasurementApp.ensureCreated(logger);
			logger.error.log(appId, remoteException, "Failed to get user properties; remote exception");
		}
		finally
		{
			EventHandler handler = serviceClient.app.eventHandler;
			MeasurementApp.ensureCreated(handler);
			handler.sendBundle(callback, bundle);
		}
	}
}
