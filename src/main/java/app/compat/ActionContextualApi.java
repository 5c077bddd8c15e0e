/*
 * Forwards a contextual flag to a notification action builder and an elevation value to a render
 * node.
 */
package app.compat;

import android.app.Notification;
import android.graphics.RenderNode;

public final class ActionContextualApi {
    public static void setContextual(Notification.Action.Builder b, boolean contextual) {
        b.setContextual(contextual);
    }

    public static void setElevation(RenderNode rn, float elevation) {
        rn.setElevation(elevation);
    }
}
