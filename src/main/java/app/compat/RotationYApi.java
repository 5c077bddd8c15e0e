/*
 * Forwards a rotation about the Y axis to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class RotationYApi {
    public static void setRotationY(RenderNode rn, float rot) {
        rn.setRotationY(rot);
    }
}
