/*
 * Keeps a Pusher websocket connection open from a started service that promotes itself to the
 * foreground. Each onStartCommand builds a new Pusher client for AppConfig.pusherHost and
 * disconnects any client left from an earlier start. It then subscribes to a channel named from
 * the device's ANDROID_ID, attaching SendDataEventListener to one event and SubscriptionListener
 * to all events. On Android 8.0 and later it then posts a low-importance notification and calls
 * startForeground. onDestroy disconnects the client held in the pusher field, which is the one
 * connection the service owns.
 */
package app.sob.android.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.sob.android.R
import config.AppConfig
import app.socket.ChannelEventLogger
import app.socket.ConnectionStateLogger
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.connection.ConnectionState
import io.sentry.android.core.SentryLogcatAdapter
import realtime.SendDataEventListener
import realtime.SubscriptionListener

class LoginService : Service() {
    /**
     * Returned from onBind; LocalBinder declares no members of its own.
     */
    private val binder: LocalBinder = LocalBinder()
    /**
     * Holds the client from the latest start so that the next start and onDestroy can disconnect
     * it. It is null until the first start.
     */
    private var pusher: Pusher? = null

    inner class LocalBinder : Binder()
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    @SuppressLint("HardwareIds")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SentryLogcatAdapter.d("CustomApp", "Inside the Login Service----------")

        val deviceId: String = Settings.Secure.getString(
            applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        val options = PusherOptions()
        options.setWssPort(443)
        options.setWsPort(80)
        options.setUseTLS(true)
        options.setHost(AppConfig.pusherHost)
        // Only an ENVIRONMENT of exactly "live" selects the live key; any other value selects the
        // test key.
        val key =
            if (AppConfig.ENVIRONMENT == "live") "YOUR_PUSHER_LIVE_KEY" else "YOUR_PUSHER_TEST_KEY"
        val pusher = Pusher(key, options)
        // The previous client is disconnected before it is replaced, so repeated start commands do
        // not leave earlier connections open.
        this.pusher?.disconnect()
        this.pusher = pusher
        // ConnectionStateLogger is registered for every connection-state change.
        pusher.connect(
            ConnectionStateLogger(pusher),
            ConnectionState.ALL
        )
        pusher.connect()
        // The channel name is "DemoStudio" followed by the ANDROID_ID. For example, the ID
        // "abc123" gives "DemoStudioabc123", so each device listens on its own channel.
        val channelName = "DemoStudio" + Settings.Secure.getString(
            applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
        val subscriptionEventListener = ChannelEventLogger()
        val channel: Channel = pusher.subscribe(channelName, subscriptionEventListener)
        // SendDataEventListener fires only for this event name; the global SubscriptionListener
        // below also receives it.
        channel.bind("App/Events/Senddatatoapp", SendDataEventListener())
        val subscriptionListener = SubscriptionListener(pusher, this)
        // listen to every event of the channel
        channel.bindGlobal(subscriptionListener)

        // Below API 26 no channel is created and startForeground is not called, so the service
        // runs as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "Foreground Service ID", "Foreground Service ID",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(notificationChannel)
            val notifBuilder =
                Notification.Builder(applicationContext, "Foreground Service ID")
            notifBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_launcher_main
                )
            )
            notifBuilder.setSmallIcon(R.drawable.ic_notify_icon)
            notifBuilder.setContentTitle(this.resources.getString(R.string.app_name))
            notifBuilder.setContentText("Running...")
            notifBuilder.setSubText("")
            notifBuilder.setAutoCancel(true)
            notifBuilder.setChannelId("Foreground Service ID")
            val notification: Notification = notifBuilder.build()
            // From API 34 the call passes the data-sync foreground-service type explicitly. The
            // other two branches use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(
                        1, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    startForeground(1, notification)
                }
            } else {
                startForeground(1, notification)
            }
        }

        // For a started service the superclass returns a sticky result, which asks the system to
        // recreate the service after it is killed.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // The ?. skips this when the service was never started.
        pusher?.disconnect()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
