package realtime

import android.app.Service
import android.content.Context
import android.content.Intent
import app.sob.android.ui.activities.AuthActivity
import com.pusher.client.Pusher
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

/**
 * Finishes the web sign-in: on the pushed sign-in data it stores the admin token, opens the
 * admin's apps, and ends the connection (and the service that held it).
 */
class SubscriptionListener(private val pusher: Pusher, private val context: Context) :
    SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        if (event.eventName != SIGN_IN_EVENT) return
        val token = signInToken(event.data) ?: return
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("admin_token", token).apply()
        val intent = Intent(context, AuthActivity::class.java)
        intent.putExtra("FromStartUp", false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        pusher.disconnect()
        (context as? Service)?.stopSelf()
    }
}
