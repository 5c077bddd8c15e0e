/*
 * A WorkManager task that opens a Pusher connection and subscribes to the fixed "DemoStudio"
 * channel with the same listener types LoginService uses. doWork sets 10-second pong and activity
 * timeouts, logs every connection state, binds SendDataEventListener to one event and
 * SubscriptionListener to every event, then reports success right away. onStopped only writes a
 * log line.
 */
package app.sob.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.sentry.android.core.SentryLogcatAdapter
import app.socket.ChannelEventPrinter
import app.socket.ConnectionEventLogger
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.connection.ConnectionState
import config.AppConfig
import realtime.SendDataEventListener
import realtime.SubscriptionListener

class WorkerClass(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(
    appContext,
    workerParams
) {
    @SuppressLint("HardwareIds")
    override fun doWork(): Result {
        val deviceId: String = Settings.Secure.getString(
            applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )


        val options = PusherOptions()
        options.setWssPort(443)
        options.setWsPort(80)
        options.setUseTLS(true)
        options.setHost(AppConfig.pusherHost)
        // Both values are in milliseconds. After 10 s with no activity the client pings, and if no
        // pong arrives within 10 s it treats the connection as lost.
        options.setPongTimeout(10000)
        options.setActivityTimeout(10000)
        val pusher = Pusher("YOUR_PUSHER_TEST_KEY", options)
        pusher.connect(
            ConnectionEventLogger(pusher),
            ConnectionState.ALL
        )
        pusher.connect()
        val subscriptionEventListener = ChannelEventPrinter()
        // Unlike LoginService, this channel name has no device suffix and the key is always the
        // test key.
        val channel: Channel = pusher.subscribe("DemoStudio", subscriptionEventListener)
        channel.bind("App/Events/Senddatatoapp", SendDataEventListener())
        val subscriptionListener = SubscriptionListener(pusher, applicationContext)
        // listen to every event of the channel
        channel.bindGlobal(subscriptionListener)

        // Success is returned without waiting for any event. The connection and listeners set up
        // above are not closed by this method.
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        SentryLogcatAdapter.d("WorkerClass", "---------onStopped----------")
    }
}
