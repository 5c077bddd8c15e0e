/*
 * Sets whether a render node clips its drawing to its bounds.
 */
package app.compat;

import android.graphics.RenderNode;

public final class ClipToBoundsApi {
    public static void setClipToBounds(RenderNode rn, boolean clip) {
        rn.setClipToBounds(clip);
    }
}
