/*
 * Shifts a render node vertically by an integer offset.
 */
package app.compat;

import android.graphics.RenderNode;

public final class OffsetTopBottomApi {
    public static void offsetTopAndBottom(RenderNode rn, int offset) {
        rn.offsetTopAndBottom(offset);
    }
}
