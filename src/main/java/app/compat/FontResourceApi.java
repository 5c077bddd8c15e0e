/*
 * Loads the poppinssemibold font resource from the given resources as a Typeface.
 */
package app.compat;

import android.content.res.Resources;
import android.graphics.Typeface;

import app.sob.android.R;

public final class FontResourceApi {
    public static Typeface loadPoppinsSemiBold(Resources res) {
        return res.getFont(R.font.poppinssemibold);
    }
}
