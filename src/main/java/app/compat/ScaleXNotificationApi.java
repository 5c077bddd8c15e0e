/*
 * Forwards a horizontal scale to a render node, and sets a notification manager's delegate to a
 * fixed package name.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class ScaleXNotificationApi {
    public static void setScaleX(RenderNode rn, float sx) {
        rn.setScaleX(sx);
    }

    public static void setGmsNotificationDelegate(NotificationManager nm) {
        nm.setNotificationDelegate("com.google.android.gms");
    }
}
