/*
 * Forwards a rotation about the Z axis to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class RotationZApi {
    public static void setRotationZ(RenderNode rn, float rot) {
        rn.setRotationZ(rot);
    }
}
