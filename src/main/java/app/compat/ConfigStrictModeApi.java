/*
 * Writes a color mode straight into a configuration's public field and turns on unbuffered I/O
 * detection in a strict-mode thread policy builder.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.StrictMode;

public final class ConfigStrictModeApi {
    public static void setColorMode(Configuration cfg, int mode) {
        cfg.colorMode = mode;
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder b) {
        b.detectUnbufferedIo();
    }
}
