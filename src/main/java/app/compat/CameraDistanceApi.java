/*
 * Forwards a camera distance value to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class CameraDistanceApi {
    public static void setCameraDistance(RenderNode rn, float distance) {
        rn.setCameraDistance(distance);
    }
}
