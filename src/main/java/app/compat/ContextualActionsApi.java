/*
 * Sets whether the system may add generated contextual actions to a notification, and sets a
 * render node's ambient shadow color.
 */
package app.compat;

import android.app.Notification;
import android.graphics.RenderNode;

public final class ContextualActionsApi {
    public static void setAllowSystemGeneratedActions(Notification.Builder b, boolean allow) {
        b.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void setAmbientShadowColor(RenderNode rn, int color) {
        rn.setAmbientShadowColor(color);
    }
}
