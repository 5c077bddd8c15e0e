/*
 * Prints each successful channel subscription to stdout and logs the string form of every incoming
 * Pusher event at debug level through Sentry's Logcat adapter.
 */
package app.socket

import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PusherEvent
import io.sentry.android.core.SentryLogcatAdapter

class ChannelEventPrinter : ChannelEventListener {
    override fun onSubscriptionSucceeded(channelName: String) {
        println("Subscribed_to_channel: $channelName")
    }


    override fun onEvent(message: PusherEvent?) {
        SentryLogcatAdapter.d("DataFromSocket", message.toString())
    }
}
