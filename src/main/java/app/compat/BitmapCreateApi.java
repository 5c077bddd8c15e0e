/*
 * Creates a bitmap with the given size, config, alpha flag and color space, passing no display
 * metrics.
 */
package app.compat;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class BitmapCreateApi {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace cs) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, cs);
    }
}
