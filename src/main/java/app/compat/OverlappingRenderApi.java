/*
 * Marks a render node as having overlapping rendering and returns that setter's boolean result.
 */
package app.compat;

import android.graphics.RenderNode;

public final class OverlappingRenderApi {
    public static boolean enableOverlappingRendering(RenderNode rn) {
        return rn.setHasOverlappingRendering(true);
    }
}
