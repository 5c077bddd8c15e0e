/*
 * Forwards a spot shadow color to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class SpotShadowApi {
    public static void setSpotShadowColor(RenderNode rn, int color) {
        rn.setSpotShadowColor(color);
    }
}
