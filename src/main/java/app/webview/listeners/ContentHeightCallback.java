/*
 * Takes a script's result string, parses it as an integer height, logs it with the value scaled by
 * screen density, then tells the web view's listener the content height was measured.
 */
package app.webview.listeners;

import android.webkit.ValueCallback;

import com.appmysite.baselibrary.webview.AMSWebView;

import io.sentry.android.core.SentryLogcatAdapter;

public final class ContentHeightCallback implements ValueCallback {
    public final AMSWebView amsWebView;

    public ContentHeightCallback(AMSWebView amsWebView) {
        this.amsWebView = amsWebView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        AMSWebView amsWebView = this.amsWebView;
        // A null result skips everything; a non-numeric string throws NumberFormatException,
        // caught below, so the listener is not told.
        if (result != null) {
            try {
                int height = Integer.parseInt(result);
                // Example: result "500" at density 2.0 logs 1000.
                String message = "Javascript height webview is ----- " + result + "--- " + ((int) (((float) height) * amsWebView.getResources().getDisplayMetrics().density));
                SentryLogcatAdapter.d("Base Library", message);
                WebViewListener listener = amsWebView.listener;
                listener.onContentHeightMeasured();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
