/*
 * Robolectric tests of LoginService and WorkerClass, which subscribe to a channel on PushServer
 * and, when a token is pushed, store it and open AuthActivity. The companion starts PushServer
 * lazily on port 443 with a keystore kept in target, after first pointing the JVM trust store at
 * that keystore. ConscryptMode OFF keeps TLS on the JDK provider, which reads those trust store
 * properties. withPush fixes the device id, clears the admin token and points the pusher host at
 * localhost before each test. until waits for the socket work by polling while draining the main
 * looper.
 */
package app.accounts

import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.sob.android.services.LoginService
import app.sob.android.services.WorkerClass
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.util.UUID
import java.util.concurrent.Executor
import app.sob.android.ui.activities.AuthActivity
import config.AppConfig
import config.AppData
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.server.PushServer
import java.io.File

/** The web sign-in service against the push stand-in (the JDK's TLS, which trusts its certificate). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignInServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The same polling wait as in AccountsTest, with a longer 15 s default for connecting and
     * subscribing.
     */
    private fun until(ms: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within $ms ms")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun prefs() = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Test
    fun theSignInPushedToTheDevicesChannelOpensTheAdminsApps() = withPush { push ->
        val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1).get()
        // The per-device channel name ends in device1, the ANDROID_ID that withPush sets.
        until { push.isSubscribed("DemoStudiodevice1") }
        // An event without a token; the later check that only one activity was started shows that
        // it is ignored.
        push.trigger("DemoStudiodevice1", "App/Events/Senddatatoapp", "{\"user\":1}")
        assertEquals(1, push.trigger("DemoStudiodevice1", "App/Events/Senddatatoapp", "{\"token\":\"pushed-token\"}"))
        until { prefs().getString("admin_token", null) == "pushed-token" }
        // AppData and the activity start follow the preference write, so they are awaited
        // separately.
        until { AppData.adminToken == "pushed-token" && shadowOf(service).peekNextStartedActivity() != null }
        val next = shadowOf(service).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // FromStartUp is false, which makes AuthActivity open the apps list.
        assertEquals(false, next.getBooleanExtra("FromStartUp", true))
        // Only the token event started an activity.
        assertEquals(null, shadowOf(service).nextStartedActivity)
        // The service drops its subscription after the sign-in.
        until { !push.isSubscribed("DemoStudiodevice1") }
    }

    @Test
    fun stoppingTheServiceClosesItsConnection() = withPush { push ->
        val service = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        until { push.isSubscribed("DemoStudiodevice1") }
        // Destroying the service must close the subscription.
        service.destroy()
        until { !push.isSubscribed("DemoStudiodevice1") }
    }

    @Test
    fun theWorkerListensOnTheSharedChannel() = withPush { push ->
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, Executor { it.run() }, unset(), unset(), unset(), unset())
        // doWork returns success at once, so the subscription has to be awaited afterwards.
        assertEquals(ListenableWorker.Result.success(), WorkerClass(app, params).doWork())
        until { push.isSubscribed("DemoStudio") }
        push.trigger("DemoStudio", "App/Events/Senddatatoapp", "{\"token\":\"worker-token\"}")
        // A worker has no activity, so the start is recorded on the application.
        until { prefs().getString("admin_token", null) == "worker-token" && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The worker's runtime parts that doWork doesn't use. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unset(): T = null as T

    private fun withPush(test: (PushServer) -> Unit) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device1")
        AppData.adminToken = ""
        AppConfig.pusherHost = "localhost"
        test(push)
    }

    companion object {
        /**
         * Created when the class loads, in the target directory.
         */
        private val keystore = PushServer.keystore(File("target"))
        /**
         * The lazy block sets the trust store properties before the server starts, and does so
         * once for the whole class.
         */
        private val push: PushServer by lazy {
            System.setProperty("javax.net.ssl.trustStore", keystore.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", PushServer.PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            PushServer.start(443, keystore)
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            // Stops the server and clears trustStore, trustStorePassword and trustStoreType, built
            // from the suffixes, so later test classes get the default trust.
            push.stop(1000)
            listOf("", "Password", "Type").forEach { System.clearProperty("javax.net.ssl.trustStore$it") }
        }
    }
}
