/*
 * Runs the measurement runnables and callables one at a time against a MeasurementApp whose logger
 * lines, preferences, consent state and settings the tests read and write directly. Tasks that
 * need the remote service go through a ServiceClient. Its service field is either set to a fake
 * InstanceIdService or left null, which takes the not-connected path. Anything a task sends back
 * lands in the received list through the a1_2 receiver. Each test therefore asserts on what was
 * sent, in order, and on what was logged.
 */
package app.analytics

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.gms.internal.measurement.u0_2
import com.google.android.gms.internal.measurement.xc_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class MeasurementTasksTest {
    private val app = MeasurementApp()
    private val client = ServiceClient(app)
    private val info = AppInfo("app.sob.android")
    private val received = ArrayList<Bundle>()
    /**
     * Collects every bundle a task sends back, in the order sent.
     */
    private val receiver = a1_2 { received.add(it) }

    /**
     * With fail set, getAppInstanceId throws RemoteException. The user property list has one
     * string, one long and one double property, so each value type is covered.
     */
    private fun service(id: String? = "id-1", fail: Boolean = false) = object : InstanceIdService {
        override fun asBinder() = Binder()
        override fun getAppInstanceId(appInfo: AppInfo) = if (fail) throw RemoteException("down") else id
        override fun getUserProperties(appId: String, name: String?, includeInternal: Boolean, appInfo: AppInfo) =
            listOf(UserProperty("s", "v", null, null), UserProperty("l", null, 2L, null), UserProperty("d", null, null, 1.5))
    }

    @Test
    fun activityPausedPostsThePauseTimeoutAndStopsTheTimer() {
        val lifecycle = ActivityLifecycle(app, Looper.getMainLooper())
        // The timer is started first so the paused runnable has something to stop; startedAt of -1
        // afterwards shows it was reset.
        lifecycle.engagement.timer.start(1)
        ActivityPausedRunnable(lifecycle, 42).run()
        assertEquals(-1L, lifecycle.engagement.timer.startedAt)
        assertTrue(app.logger.lines.contains("V Activity paused, time: 42"))
        // Two seconds of main-looper time let the posted pause timeout run, after which none is
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(lifecycle.pauseTracker.pendingTimeout)
    }

    @Test
    fun appInstanceIdIsStoredAndSentWithConsentOnly() {
        // With a service and consent granted, one service call stores the id in both the
        // preference holder and the consent state.
        client.service = service()
        AppInstanceIdRunnable(client, info, receiver).run()
        assertEquals("id-1", app.preferenceHolder.appInstanceId.get())
        assertEquals("id-1", app.consentState.instanceIdPreference.get())
        assertEquals(1, client.calls)
        // Once analytics storage consent is removed, the next run clears the stored id and sends
        // null, giving id-1 then null.
        app.consentState.consent.granted.remove(ConsentType.ANALYTICS_STORAGE)
        AppInstanceIdRunnable(client, info, receiver).run()
        assertNull(app.preferenceHolder.appInstanceId.get())
        assertEquals(listOf("id-1", null), received.map { it.getString("r") })
    }

    @Test
    fun appInstanceIdFailuresSendNull() {
        // With no service set, the task logs a bare failure and sends null. The second run hits
        // the throwing service and logs the exception text.
        AppInstanceIdRunnable(client, info, receiver).run()
        client.service = service(fail = true)
        AppInstanceIdRunnable(client, info, receiver).run()
        assertEquals(listOf("E Failed to get app instance id", "E Failed to get app instance id: android.os.RemoteException: down"),
            app.logger.lines)
        assertEquals(listOf(null, null), received.map { it.getString("r") })
    }

    @Test
    fun userPropertiesAreSentAsABundle() {
        // The first run has no service, so an empty bundle is sent and the error names the app and
        // property arguments.
        UserPropertiesFetchTask(client, "app", "p", info, false, receiver).run()
        client.service = service()
        UserPropertiesFetchTask(client, "app", "p", info, false, receiver).run()
        assertTrue(received[0].isEmpty)
        // Each property lands in the bundle under its name with its own typed value.
        assertEquals(listOf("v", 2L, 1.5), listOf(received[1].getString("s"), received[1].getLong("l"), received[1].getDouble("d")))
        assertEquals("E Failed to get user properties; not connected to service: app, p", app.logger.lines[0])
    }

    @Test
    fun eventFilterRenamesReferrerCampaignsAndRunsTheEditConfig() {
        val dispatcher = EventDispatcher(AppMeasurementImpl(app))
        val store = dispatcher.measurement.configStore
        val params = EventParams(Bundle().apply { putString("_cis", "referrer API") })
        // Runs one event through the filter; dispatched records the name each run passed on.
        fun filter(name: String) = EventFilterTask(dispatcher, EventParcel(name, params, "app", 7), info).run()
        // Before any EES config exists, _cmp is still renamed to _cmpx.
        filter("_cmp")
        store.eesConfigs.add(info.packageName)
        filter("a")
        // With a cached config for the package, b is dispatched as c, while x and the empty name
        // pass through unchanged.
        store.eesCache[info.packageName] = u0_2(mapOf("campaign_details" to "campaign", "b" to "c"))
        filter("_cmp")
        filter("b")
        filter("x")
        filter("")
        assertEquals(listOf("_cmpx", "a", "_cmpx", "c", "x", ""), dispatcher.dispatched.map { it.name })
        // The renamed event keeps its params, including _cis.
        assertEquals("referrer API", dispatcher.dispatched[3].params.bundle.getString("_cis"))
        assertTrue(app.logger.lines.contains("E EES error. appId, eventName: app.sob.android, "))
    }

    @Test
    fun wakefulIntentIsCompletedWhenTheServiceStops() {
        val completed = ArrayList<Intent>()
        val callbacks = object : ServiceCallbacks {
            // Only start id 3 reports the service stopped, and only then is the wakeful intent
            // completed, so it appears once.
            override fun stopForStartId(startId: Int) = startId == 3
            override fun completeWakefulIntent(intent: Intent) { completed.add(intent) }
        }
        val intent = Intent("upload")
        WakefulIntentTask(ServiceHelper(callbacks, app.logger), 2, app.logger, intent).run()
        WakefulIntentTask(ServiceHelper(callbacks, app.logger), 3, app.logger, intent).run()
        assertEquals(listOf(intent), completed)
    }

    @Test
    fun lookupsReadConfigValues() {
        val measurement = AppMeasurementImpl(app)
        // QueryCallable returns the query service value stored under the key.
        measurement.queryService.values["k"] = 5
        assertEquals(5, QueryCallable(EventDispatcher(measurement), "k").call())
        measurement.configStore.values["internal.k"] = "v"
        // ServiceCallable returns the config store value wrapped in an xc_2, whose a() hands it
        // back.
        assertEquals("v", (ServiceCallable(measurement.configStore, "internal.k").call() as xc_2).a())
        app.settings.values[Constants.REFERENCE_SETTING] = "r"
        app.settings.values[":" + Constants.CONFIG_FLAG] = "c"
        val reference = AtomicReference<Any>()
        // ReferenceSetterRunnable copies the reference setting into the AtomicReference.
        ReferenceSetterRunnable(app.preferenceHolder, reference).run()
        assertEquals("r", reference.get())
        // ServiceTask with code 0 replaces the reference with the flag setting, which is stored
        // under a key with a leading colon.
        ServiceTask(app.preferenceHolder, 0, reference).run()
        assertEquals("c", reference.get())
        client.service = service()
        // Code 1 with a component name leaves the client with no service.
        ServiceTask(ConnectionRequest(client), 1, ComponentName("a", "b")).run()
        assertNull(client.service)
    }

    @Test
    fun measurementClientBindsTheMeasurementService() {
        val request = ConnectionRequest(client)
        val measurementClient = MeasurementClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), request, request)
        // Pins the minimum APK version the client reports.
        assertEquals(12451000, measurementClient.minApkVersion)
        val binder = Binder()
        // The service interface wraps the given binder, and asBinder returns that same object.
        assertSame(binder, measurementClient.createServiceInterface(binder)!!.asBinder())
    }
}
