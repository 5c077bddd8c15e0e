/*
 * Forwards a horizontal translation to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class TranslationXApi {
    public static void setTranslationX(RenderNode rn, float x) {
        rn.setTranslationX(x);
    }
}
