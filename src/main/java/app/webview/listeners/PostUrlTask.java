/*
 * Loads the URL in the AMSBrowser as a POST request whose body is the given string encoded as
 * UTF-8.
 */
package app.webview.listeners;

import android.util.Base64;

import com.appmysite.baselibrary.webview.AMSBrowser;

public final class PostUrlTask implements Runnable {
    public final AMSBrowser browser;
    public final String url;
    public final String postData;

    public PostUrlTask(AMSBrowser amsBrowser, String url, String postData) {
        this.browser = amsBrowser;
        this.url = url;
        this.postData = postData;
    }

    @Override
    public final void run() {
        AMSBrowser amsBrowser = this.browser;
        String url = this.url;
        String postData = this.postData;
        // postData must be non-null; its bytes are sent as they are, so the caller supplies any
        // form encoding the server expects.
        byte[] bytes = postData.getBytes(kotlin.text.Charsets.UTF_8);
        amsBrowser.postUrl(url, bytes);
        byte[] bytes2 = postData.getBytes(kotlin.text.Charsets.UTF_8);
        Base64.encodeToString(bytes2, 0);
    }
}
