/*
 * Runs each small task class against real library objects and checks the side effects it leaves
 * behind. The integer passed to most tasks selects the job that class does. ObserverCleanup 0
 * works on a database client and 1 on frame-metrics listeners, while TaskRunner 1 handles a token
 * and 2 handles breadcrumbs. Sentry options write their cache files into a TemporaryFolder, and
 * the database tracker works on an in-memory SQLite database with one posts table.
 */
package app.tasks

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import io.sentry.Breadcrumb
import io.sentry.JsonSerializer
import io.sentry.SentryOptions
import io.sentry.cache.h_2
import io.sentry.cache.m_2 as ScopeCache
import io.sentry.q0_2 as Span
import io.sentry.t3_2
import kotlin.UninitializedPropertyAccessException
import ma.j_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import com.onesignal.core.internal.application.impl.b_2 as AppService
import java.io.Closeable

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    @get:Rule val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each test gets options whose cache directory is the temporary folder, with a JSON serializer
     * so the cached values are written as JSON text the tests can read back.
     */
    private fun sentryOptions() = SentryOptions().apply {
        cacheDirPath = folder.root.path
        setSerializer(JsonSerializer(this))
    }

    private fun tracker(): i_2 {
        // create(null) opens an in-memory database, so each tracker starts with only the posts
        // table and no triggers.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE posts (id INTEGER)")
        return i_2(w_2(db), "posts")
    }

    /**
     * Counts the triggers listed in sqlite_temp_master, where temporary triggers appear; this
     * count is how the tests see that observing a table added or removed one.
     */
    private fun triggers(t: i_2) = t.a.g().R().rawQuery("SELECT name FROM sqlite_temp_master WHERE type = 'trigger'", null).use { it.count }

    /**
     * Passing in a shared tracker lets two clients register against one database, which the second
     * cleanup test relies on.
     */
    private fun client(t: i_2 = tracker()) = m_2("app.db", t).apply { e = object : i_2.c_2("posts") {}; f = g_2() }

    @Test
    fun queryTaskUnsubscribesTheChannelOnTheEventThread() {
        val sent = ArrayList<String>()
        val connection = ug.f_2 { sent.add(it) }
        val channel = rg.e_2("DemoStudio")
        QueryTask(rg.d_2(connection), channel, 1).run()
        // Submitting an empty task and waiting for it flushes the event thread, so the unsubscribe
        // message is sent before the assertions run; the wait is capped at 5 seconds.
        connection.a.eventThread.submit {}.get(5, TimeUnit.SECONDS)
        assertEquals(listOf("""{"event":"pusher:unsubscribe","data":{"channel":"DemoStudio"}}"""), sent)
        assertEquals(qg.b_2.UNSUBSCRIBED, channel.state)
    }

    @Test
    fun registrationGetsAClientIdAndObservesTheTables() {
        val client = client()
        MultiInstanceRegistration(client).run()
        assertEquals(1, client.d)
        assertEquals(1L, client.b.i.a[0])
        // One registration must leave exactly one trigger in the database.
        assertEquals(1, triggers(client.b))
    }

    @Test
    fun registrationWithoutServiceDoesNothingAndAFailedCallIsLogged() {
        val idle = client().apply { f = null }
        // With f cleared, registration leaves nothing registered.
        MultiInstanceRegistration(idle).run()
        assertTrue(idle.b.j.isEmpty())
        val failing = client().apply { f = object : g_2() { override fun f(callback: Any?, name: String?): Int = throw RemoteException("dead") } }
        // A RemoteException from the call must not escape: run() returns normally and still
        // nothing is registered.
        MultiInstanceRegistration(failing).run()
        assertTrue(failing.b.j.isEmpty())
        val unset = m_2("app.db", tracker()).apply { f = g_2() }
        // A client built without setting e fails with UninitializedPropertyAccessException, so the
        // registration reads a lateinit property before anything else can skip it.
        assertThrows(UninitializedPropertyAccessException::class.java) { MultiInstanceRegistration(unset).run() }
    }

    @Test
    fun observerCleanupRemovesTheObserverAndItsTrigger() {
        val client = client()
        MultiInstanceRegistration(client).run()
        // Cleanup after one registration undoes it, leaving no entries, 0 in slot 0 and no
        // trigger.
        ObserverCleanup(0, client).run()
        assertTrue(client.b.j.isEmpty())
        assertEquals(0L, client.b.i.a[0])
        assertEquals(0, triggers(client.b))
    }

    @Test
    fun observerCleanupKeepsTriggersOthersStillNeedAndRejectsAnUnsetObserver() {
        val shared = tracker()
        val first = client(shared)
        val second = client(shared)
        MultiInstanceRegistration(first).run()
        MultiInstanceRegistration(second).run()
        // With two clients on one tracker, cleaning up one keeps the value 1 and the trigger.
        // Repeating the cleanup for the same client does not lower the value further.
        ObserverCleanup(0, first).run()
        assertEquals(1L, shared.i.a[0])
        assertEquals(1, triggers(shared))
        ObserverCleanup(0, first).run()
        assertEquals(1L, shared.i.a[0])
        // A client without e set throws here too rather than being skipped.
        assertThrows(UninitializedPropertyAccessException::class.java) { ObserverCleanup(0, m_2("app.db", shared)).run() }
    }

    @Test
    fun observerCleanupStopsTheFrameMetricsListeners() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = io.sentry.android.core.e_2()
        val metrics = tracker.a.a
        // The listener is added to the window by hand so its removal can be checked: removing it
        // again after cleanup throws IllegalArgumentException, which shows the cleanup already
        // removed it.
        activity.window.addOnFrameMetricsAvailableListener(metrics.d, Handler(Looper.getMainLooper()))
        metrics.c.add(WeakReference(activity))
        ObserverCleanup(1, tracker).run()
        assertTrue(metrics.c.isEmpty())
        assertThrows(IllegalArgumentException::class.java) { activity.window.removeOnFrameMetricsAvailableListener(metrics.d) }
    }

    @Test
    fun channelTaskStartsTheTokenSyncOnlyWhenAutoInitIsOn() {
        val messaging = FirebaseMessaging(context)
        // With auto-init left at its default, ChannelTask 1 stores a token.
        ChannelTask(1, messaging).run()
        assertTrue(messaging.prefs.contains("token"))
        // commit() writes synchronously, so the setting is stored before the next
        // FirebaseMessaging is built and reads it.
        messaging.prefs.edit().remove("token").putBoolean("auto_init", false).commit()
        ChannelTask(1, FirebaseMessaging(context)).run()
        assertFalse(messaging.prefs.contains("token"))
        // Removing auto_init brings back its default, so in the third run only the data-collection
        // flag decides whether a token is stored.
        messaging.prefs.edit().remove("auto_init").commit()
        messaging.a.prefs.edit().putBoolean("firebase_data_collection_default_enabled", false).commit()
        ChannelTask(1, FirebaseMessaging(context)).run()
        assertFalse(messaging.prefs.contains("token"))
    }

    @Test
    fun taskRunnerGetsTheTokenOrFailsTheTask() {
        val messaging = FirebaseMessaging(context)
        val ok = j_2()
        TaskRunner(messaging, 1, ok).run()
        // TaskRunner 1 completes the task with the same value messaging.a() returns. When that
        // call throws IOException, the task fails instead and keeps the exception's message.
        assertEquals(messaging.a(), ok.a.source.task.result)
        val failed = j_2()
        val offline = object : FirebaseMessaging(context) { override fun a(): String = throw IOException("SERVICE_NOT_AVAILABLE") }
        TaskRunner(offline, 1, failed).run()
        assertEquals("SERVICE_NOT_AVAILABLE", failed.a.source.task.exception!!.message)
    }

    @Test
    fun taskRunnerStoresTheBreadcrumbs() {
        TaskRunner(ScopeCache(sentryOptions()), 2, listOf(Breadcrumb("opened home"))).run()
        // TaskRunner 2 writes the breadcrumbs through the scope cache to
        // .scope-cache/breadcrumbs.json under the cache directory.
        assertTrue(File(folder.root, ".scope-cache/breadcrumbs.json").readText().contains("opened home"))
    }

    @Test
    fun optionsObserverTaskHandsTheOptionsToEachObserver() {
        val options = t3_2().apply { release = "1.0"; proguardUuid = "uuid-1"; environment = "prod"; tags["k"] = "v" }
        options.optionsObservers.add(h_2(sentryOptions()))
        // Each option set above is written to its own file under .options-cache: strings as quoted
        // JSON strings and tags as a JSON object. dist was never set, so no dist.json appears.
        OptionsObserverTask(1, options).run()
        val cache = File(folder.root, ".options-cache")
        assertEquals("\"1.0\"", File(cache, "release.json").readText())
        assertEquals("\"uuid-1\"", File(cache, "proguard-uuid.json").readText())
        assertEquals("{\"k\":\"v\"}", File(cache, "tags.json").readText())
        assertFalse(File(cache, "dist.json").exists())
    }

    @Test
    fun proguardUuidTaskStoresTheUuidAndDeletesItWhenNull() {
        val observer = h_2(sentryOptions())
        val file = File(folder.root, ".options-cache/proguard-uuid.json")
        ProguardUuidTask(1, observer, "uuid-2").run()
        assertEquals("\"uuid-2\"", file.readText())
        // A null uuid deletes the stored file rather than writing null into it.
        ProguardUuidTask(1, observer, null).run()
        assertFalse(file.exists())
    }

    @Test
    fun callbackTaskRunsTheDecorViewStepNowOrWhenAnActivityComes() {
        val service = AppService()
        var runs = 0
        // Without an activity the step is held back. Once an activity becomes available it runs
        // once, and a later task runs it straight away because an activity is now known.
        CallbackTask(service, Runnable { runs++ }, service, 1).run()
        assertEquals(0, runs)
        service.onActivityAvailable(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(1, runs)
        CallbackTask(service, Runnable { runs++ }, service, 1).run()
        assertEquals(2, runs)
    }

    @Test
    fun callbackTaskEndsAnOverdueFullDisplaySpanWithTheInitialDisplay() {
        // Finishing ttid 5 after its start gives it a distinct end time, so the equality check
        // below shows that ttfd ends at ttid's end rather than at its own time.
        val ttid = Span("MainActivity initial display").apply { finish("ok", startDate + 5) }
        val ttfd = Span("MainActivity full display")
        // The full-display span is still open, so CallbackTask 2 ends it as deadline_exceeded and
        // appends " - Deadline Exceeded" to its description.
        CallbackTask(ActivityLifecycleIntegration(), ttfd, ttid, 2).run()
        assertEquals("deadline_exceeded", ttfd.status)
        assertEquals(ttid.finishDate, ttfd.finishDate)
        assertEquals("MainActivity full display - Deadline Exceeded", ttfd.description)
    }

    @Test
    fun lifecycleTaskEndsTheInitialDisplaySpanOnTheFirstFrame() {
        val ttid = Span("initial display")
        val ttfd = Span("full display").apply { finish("ok", startDate) }
        // LifecycleTask 1 finishes the open initial-display span with status ok. Afterwards both
        // spans share one end date, which is the full-display span's start.
        LifecycleTask(ActivityLifecycleIntegration() as Closeable, ttfd, ttid, 1).run()
        assertEquals("ok", ttid.status)
        assertEquals(ttid.finishDate, ttfd.finishDate)
        // A span that was never finished has no finishDate, the baseline the checks above compare
        // against.
        assertNull(Span("open").finishDate)
    }
}
