package app.webview.listeners;

import android.content.Context;
import android.webkit.JavascriptInterface;
import com.appmysite.baselibrary.webview.AMSBrowser;

/**
 * The JavaScript bridge of an AMSBrowser: a page's postMessage(text) reaches the browser's
 * listener and print() prints the page, both on the browser's thread.
 */
public final class BrowserBridge {
    public final AMSBrowser browser;
    public final Context context;

    public BrowserBridge(AMSBrowser browser, Context context) {
        this.browser = browser;
        this.context = context;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        browser.post(new MessageDispatchTask(this, message));
    }

    @JavascriptInterface
    public void print() {
        browser.post(new PrintOrLifecycleTask(0, this));
    }
}
