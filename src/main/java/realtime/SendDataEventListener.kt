package realtime

import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import config.AppData
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject

/** The event that the web sign-in pushes to the device's channel. */
const val SIGN_IN_EVENT = "App/Events/Senddatatoapp"

/** The admin token in the pushed sign-in data ({"token": ...}), or null. */
fun signInToken(data: String?): String? = try {
    JSONObject(data ?: "").optString("token").ifEmpty { null }
} catch (e: Exception) {
    null
}

/**
 * Takes the admin token from the pushed sign-in data for this session.
 */
class SendDataEventListener : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        SentryLogcatAdapter.d("DataFromSocket", event.toString())
        signInToken(event.data)?.let { AppData.adminToken = it }
    }
}
