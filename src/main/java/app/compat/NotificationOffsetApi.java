/*
 * Clears a notification manager's delegate by passing null, and shifts a render node horizontally
 * by an integer offset.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class NotificationOffsetApi {
    public static void clearNotificationDelegate(NotificationManager nm) {
        nm.setNotificationDelegate(null);
    }

    public static void offsetLeftAndRight(RenderNode rn, int offset) {
        rn.offsetLeftAndRight(offset);
    }
}
