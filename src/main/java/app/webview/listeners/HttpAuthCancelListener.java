/*
 * Cancels the pending HTTP authentication request held by its HttpAuthHandler when the dialog
 * button is clicked, whatever button index arrives.
 */
package app.webview.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

public final class HttpAuthCancelListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    public HttpAuthCancelListener(HttpAuthHandler httpAuthHandler) {
        this.handler = httpAuthHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HttpAuthHandler httpAuthHandler = this.handler;
        httpAuthHandler.cancel();
    }
}
