/*
 * Finishes one start request of a service. It asks the owner's callbacks to stop for this startId
 * and, only when that returns true, logs the completion and releases the wakeful intent.
 */
package app.analytics;

import android.content.Intent;

public final class WakefulIntentTask implements Runnable
{
	public final int startId;

	public final ServiceHelper service;

	public final Logger logger;

	public final Intent intent;

	public WakefulIntentTask(ServiceHelper intentService, int startId, Logger logger, Intent intent)
	{
		this.service = intentService;
		this.startId = startId;
		this.logger = logger;
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		ServiceHelper service = this.service;
		// The owner is cast to ServiceCallbacks; any other type throws ClassCastException.
		ServiceCallbacks helper = (ServiceCallbacks) service.owner;

		int startId = this.startId;
		if (helper.stopForStartId(startId))
		{
			logger.debug.log(startId, "Local AppMeasurementService processed last upload request. StartId");
			service.logger().debug.log("Completed wakeful intent.");
			helper.completeWakefulIntent(intent);
		}
	}
}
