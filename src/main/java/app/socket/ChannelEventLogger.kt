package app.socket

import io.sentry.android.core.q0_2

class ChannelEventLogger : qg.a_2 {
    override fun a(channelName: String) {
        println("Subscribed_to_channel: $channelName")
    }


    override fun b(message: qg.c_2?) {
        // A null message is logged as the text "null".
        q0_2.b("DataFromSocket", message.toString())
    }
}
