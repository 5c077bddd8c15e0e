/*
 * Forwards a rotation about the X axis to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class RotationXApi {
    public static void setRotationX(RenderNode rn, float rot) {
        rn.setRotationX(rot);
    }
}
