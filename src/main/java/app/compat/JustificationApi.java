/*
 * Forwards a justification mode to a static layout builder.
 */
package app.compat;

import android.text.StaticLayout;

public final class JustificationApi {
    public static void setJustificationMode(StaticLayout.Builder b, int mode) {
        b.setJustificationMode(mode);
    }
}
