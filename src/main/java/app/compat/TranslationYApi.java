/*
 * Forwards a vertical translation to a render node.
 */
package app.compat;

import android.graphics.RenderNode;

public final class TranslationYApi {
    public static void setTranslationY(RenderNode rn, float y) {
        rn.setTranslationY(y);
    }
}
