/*
 * Dialog click handler for an HTTP authentication prompt. It reads the username and password typed
 * into two fields, stores them in the WebView under the request's host and realm, and then lets
 * the held HttpAuthHandler proceed with the same credentials.
 */
package app.webview.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

public final class HttpAuthPositiveListener implements DialogInterface.OnClickListener {
    public final WebView view;
    public final String host;
    public final String realm;
    public final EditText txtUsername;
    public final EditText txtPassword;
    public final HttpAuthHandler handler;

    public HttpAuthPositiveListener(WebView webView, String host, String realm, EditText editText, EditText editText2, HttpAuthHandler httpAuthHandler) {
        this.view = webView;
        this.host = host;
        this.realm = realm;
        this.txtUsername = editText;
        this.txtPassword = editText2;
        this.handler = httpAuthHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WebView webView = this.view;
        String host = this.host;
        String realm = this.realm;
        EditText editText = this.txtUsername;
        EditText editText2 = this.txtPassword;
        HttpAuthHandler httpAuthHandler = this.handler;
        // Storing under host and realm saves the pair in the WebView so it can be looked up for
        // that server and realm later.
        webView.setHttpAuthUsernamePassword(host, realm, editText.getText().toString(), editText2.getText().toString());
        // Both fields are read again on the same click, so proceed gets the same text that was
        // just stored.
        httpAuthHandler.proceed(editText.getText().toString(), editText2.getText().toString());
    }
}
