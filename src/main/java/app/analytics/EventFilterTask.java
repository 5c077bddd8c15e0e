/*
 * Decides what to dispatch for a single event before it reaches the dispatcher. A _cmp event whose
 * _cis is one of the two referrer values is first renamed _cmpx. If the store has an EES config
 * for the app and its cached entry is present, the event is converted and passed to that entry's
 * b. Depending on the result, either the edited event or the original is dispatched, followed by
 * any created events. Every handled path, including a p1_2 failure or a missing config, dispatches
 * the event at least once.
 */
package app.analytics;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.u0_2;

import java.util.HashMap;
import java.util.Iterator;

import app.compat.EventNames;
import app.naming.NameMapper;

public final class EventFilterTask implements Runnable
{
	public final EventParcel event;

	public final AppInfo appInfo;

	public final EventDispatcher dispatcher;

	public EventFilterTask(EventDispatcher dispatcher, EventParcel event, AppInfo info)
	{
		this.dispatcher = dispatcher;
		this.event = event;
		this.appInfo = info;
	}

	@Override
	public final void run()
	{
		EventDispatcher dispatcher = this.dispatcher;
		// Throws a NullPointerException here if the dispatcher is null, before any other work.
		dispatcher.getClass();

		EventParcel event = this.event;
		// Campaign events that came from the referrer are renamed to _cmpx
		if ("_cmp".equals(event.name))
		{
			EventParams extras = event.params;
			if (extras != null)
			{
				BaseBundle p = extras.bundle;
				if (p.size() != 0)
				{
					String referralInfo = p.getString("_cis");
					if ("referrer broadcast".equals(referralInfo) || "referrer API".equals(referralInfo))
					{
						AppMeasurementImpl app = dispatcher.measurement;
						app.logger().info.log(event.toString(), "Event has been filtered ");
						// Only the name changes; params, origin and timestamp carry over.
						event = new EventParcel("_cmpx", event.params, event.origin, event.timestampMillis);
					}
				}
			}
		}

		String eventName = event.name;
		AppMeasurementImpl app = dispatcher.measurement;
		ConfigStore store = app.configStore;
		EventTransformer eventTransformer = app.eventTransformer;
		AppMeasurementImpl.checkInitialized(store);
		AppInfo appInfo = this.appInfo;
		String appId = appInfo.packageName;
		if (!store.hasEesConfig(appId))
		{
			dispatcher.dispatchEvent(event, appInfo);
			return;
		}

		// Runs the event through the EES config of the app, if one is loaded
		app.logger().debug.log(appId, "EES config found for");
		ConfigStore storeHelper = app.configStore;
		AppMeasurementImpl.checkInitialized(storeHelper);
		// An empty appId skips the cache lookup and falls through to the not-loaded path.
		u0_2 configValues = TextUtils.isEmpty(appId) ? null : (u0_2) storeHelper.eesCache.get(appId);
		if (configValues != null)
		{
			c_2 result;
			try
			{
				result = configValues.c;
				AppMeasurementImpl.checkInitialized(eventTransformer);
				HashMap params = EventTransformer.toParameterMap(event.params.toBundle(), true);

				// The mapped name is used only in the event handed to b; the logs and the fallback
				// dispatch keep the original name.
				String mappedName = NameMapper.map(eventName, EventNames.sourceNames, EventNames.targetNames);
				if (mappedName == null)
				{
					mappedName = eventName;
				}

				b_2 eesEvent = new b_2(mappedName, event.timestampMillis, params);
				if (!configValues.b(eesEvent))
				{
					app.logger().debug.log(eventName, "EES was not applied to event");
					dispatcher.dispatchEvent(event, appInfo);
					return;
				}
			}
			catch (p1_2 e)
			{
				Logger logger = app.logger();
				String loggedAppId = appInfo.packageName;
				logger.error.log(loggedAppId, eventName, "EES error. appId, eventName");
				app.logger().debug.log(eventName, "EES was not applied to event");
				dispatcher.dispatchEvent(event, appInfo);
				return;
			}

			// When b and a differ the config edited the event, so the converted edit is dispatched
			// in place of the original.
			if (!result.b.equals(result.a))
			{
				app.logger().debug.log(eventName, "EES edited event");
				AppMeasurementImpl.checkInitialized(eventTransformer);

				dispatcher.dispatchEvent(EventTransformer.toEventParcel(result.b), appInfo);
			}
			else
			{
				dispatcher.dispatchEvent(event, appInfo);
			}

			// Extra events in c are dispatched after the main one, in iterator order, each
			// converted the same way.
			if (!result.c.isEmpty())
			{
				Iterator<b_2> it = result.c.iterator();
				while (it.hasNext())
				{
					b_2 created = it.next();

					app.logger().debug.log(created.a, "EES logging created event");
					AppMeasurementImpl.checkInitialized(eventTransformer);

					dispatcher.dispatchEvent(EventTransformer.toEventParcel(created), appInfo);
				}
			}
			return;
		}

		app.logger().debug.log(appId, "EES not loaded for");
		dispatcher.dispatchEvent(event, appInfo);
	}
}
