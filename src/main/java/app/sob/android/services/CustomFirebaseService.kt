/*
 * Turns each incoming push message into a system notification. onMessageReceived logs the message
 * and its notification body, then hands off to showNotification. That method reads the title and
 * body, builds a notification on the "my_channel_01" channel, plays the device's default
 * notification sound, registers the channel on Android 8.0 and later, and posts the notification.
 * Exceptions in both methods are caught and logged rather than rethrown, so a bad message leaves
 * no notification but does not crash the service.
 */
package app.sob.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import app.sob.android.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.sentry.android.core.SentryLogcatAdapter
import androidx.core.app.NotificationCompat

class CustomFirebaseService :FirebaseMessagingService(){
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SentryLogcatAdapter.d("MessageNotification", remoteMessage.toString())
        SentryLogcatAdapter.d("MessageNotification", remoteMessage.notification?.body.toString())
        try {
            showNotification(remoteMessage)
        } catch (e: Exception) {
            SentryLogcatAdapter.d("Error", e.message.toString())
        }
    }

    override fun onNewToken(token: String) {
        try {
            SentryLogcatAdapter.d("Token", "received")
        } catch (e: Exception) {
            SentryLogcatAdapter.d("Error", e.message.toString())
        }
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        try {
            // The !! throws when the message has no notification payload, such as a data-only
            // message; the outer catch then logs the error and nothing is shown.
            val title: String? = remoteMessage.notification!!.title
            val message = remoteMessage.notification!!.body
            val messageBuilder = NotificationCompat.Builder(applicationContext, "my_channel_01")
            messageBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_launcher_main
                )
            )
            messageBuilder.setSmallIcon(R.drawable.ic_notify_icon)
            messageBuilder.setContentTitle(title)
            messageBuilder.setContentText(message)
            messageBuilder.setSubText("")
            messageBuilder.setAutoCancel(true)
            messageBuilder.setChannelId("my_channel_01")
            // The sound is played here through a Ringtone, apart from the notification. Its own
            // try keeps a playback failure from stopping the notification from being posted.
            try {
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val ringtone = RingtoneManager.getRingtone(applicationContext, soundUri)
                ringtone.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // On API 26 and later a channel must exist before notify. Creating a channel whose ID
            // already exists only updates its name and description, so calling this for every
            // message adds no second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    "my_channel_01",
                    "title", NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The ID is the current time in milliseconds cut to an Int. Messages that arrive at
            // different milliseconds normally get distinct IDs, so each shows as its own
            // notification instead of replacing the previous one.
            notificationManager.notify(
                System.currentTimeMillis()
                    .toInt(), messageBuilder.build()
            )
        } catch (e: Exception) {
            SentryLogcatAdapter.d("Error", e.message.toString())
        }
    }


}
