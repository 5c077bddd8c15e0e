package app.webview.listeners;

import android.webkit.ValueCallback;

/**
 * Passed where a script's result must be accepted but is never used.
 */
public final class JsResultIgnorer implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        // The script result is not needed.
    }
}
