/*
 * Forwards a vertical pivot coordinate to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class PivotYApi {
    public static void setPivotY(RenderNode rn, float y) {
        rn.setPivotY(y);
    }
}
