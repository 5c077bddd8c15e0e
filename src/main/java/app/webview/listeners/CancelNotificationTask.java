/*
 * Cancels the notification with id 1 and no tag through the held NotificationManager each time it
 * runs.
 */
package app.webview.listeners;

import android.app.NotificationManager;

public final class CancelNotificationTask implements Runnable {
    public final NotificationManager notificationManager;

    public CancelNotificationTask(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public final void run() {
        NotificationManager notificationManager = this.notificationManager;
        notificationManager.cancel(1);
    }
}
