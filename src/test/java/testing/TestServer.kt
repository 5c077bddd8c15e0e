package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import app.config.ApiCredentials
import org.robolectric.Shadows.shadowOf
import stubs.server.ContentServer

/** The content stand-in, started once per test JVM; the app's base URL setting points at it. */
object TestServer {
    val server: ContentServer by lazy {
        ContentServer.start(0).also { System.setProperty("app.baseUrl", it.baseUrl()) }
    }

    /** The stand-in, with the app asking for the build's own site. */
    fun start() = server.also { ApiCredentials.clientId = "0"; ApiCredentials.clientSecret = "0" }

    /** Runs the main looper until the LiveData holds a value (the calls run on other threads). */
    fun <T> await(live: LiveData<T>, ms: Long = 10_000): T {
        val end = System.currentTimeMillis() + ms
        while (live.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return live.value ?: throw AssertionError("no value within $ms ms")
    }
}
