package app.sob.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.sentry.android.core.SentryLogcatAdapter
import realtime.WorkerConnectionEventListener
import realtime.WorkerConnectionStateListener
import realtime.WorkerSendDataEventListener
import realtime.WorkerSubscriptionListener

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


        val options = pg.c_2()
        options.b()
        options.c = 443
        options.b = 80
        options.d = true
        options.a = "ws-mt1.pusher.com"
        options.f = 10000
        options.e = 10000
        val pusher = pg.b_2("YOUR_PUSHER_TEST_KEY", options)
        pusher.b(
            WorkerConnectionStateListener(pusher),
            sg.b_2.ALL
        )
        pusher.a()
        val subscriptionEventListener = WorkerConnectionEventListener()
        val channel: rg.b_2 = rg.c_2("DemoStudio", pusher.c)
        pusher.b.c(channel, subscriptionEventListener)
        channel.d("App/Events/Senddatatoapp", WorkerSendDataEventListener())
        val subscriptionListener = WorkerSubscriptionListener()
        // listen to every event of the channel
        channel.g("", subscriptionListener)
        synchronized(channel.C) {
            channel.x.add(subscriptionListener)
        }

        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        SentryLogcatAdapter.b("WorkerClass", "---------onStopped----------")
    }
}
