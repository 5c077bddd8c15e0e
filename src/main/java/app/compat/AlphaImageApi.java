/*
 * Forwards an alpha value to a render node and opens a content URI as a file descriptor for image
 * content.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class AlphaImageApi {
    public static void setAlpha(RenderNode rn, float a) {
        rn.setAlpha(a);
    }

    /**
     * Accepts any image MIME type and passes no cancellation signal; a source that cannot be
     * opened surfaces as FileNotFoundException.
     */
    public static AssetFileDescriptor openImageAssetFile(ContentResolver cr, Uri src, Bundle opts) throws FileNotFoundException {
        return cr.openTypedAssetFile(src, "image/*", opts, null);
    }
}
