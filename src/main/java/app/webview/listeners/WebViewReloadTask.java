/*
 * Calls reload on the held AMSWebView each time it runs.
 */
package app.webview.listeners;

import com.appmysite.baselibrary.webview.AMSWebView;

public final class WebViewReloadTask implements Runnable {
    public final AMSWebView amsWebView;

    public WebViewReloadTask(AMSWebView amsWebView) {
        this.amsWebView = amsWebView;
    }

    @Override
    public final void run() {
        AMSWebView amsWebView = this.amsWebView;
        amsWebView.reload();
    }
}
