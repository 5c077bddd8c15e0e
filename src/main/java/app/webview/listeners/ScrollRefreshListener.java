/*
 * On each scroll change in the view tree, enables the SwipeRefreshLayout only while the WebView is
 * at the top of its content. A swipe down in mid-page then scrolls the page instead of starting a
 * refresh.
 */
package app.webview.listeners;

import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appmysite.baselibrary.webview.AMSWebView;

public final class ScrollRefreshListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AMSWebView amsWebView;

    public ScrollRefreshListener(AMSWebView amsWebView) {
        this.amsWebView = amsWebView;
    }

    @Override
    public final void onScrollChanged() {
        AMSWebView amsWebView = this.amsWebView;
        SwipeRefreshLayout swipeRefreshLayout = amsWebView.swipeRefreshLayout;
        WebView webView = amsWebView.webView;
        // Pull-to-refresh is only enabled while the page is at its top.
        boolean canRefresh = false;
        // The page counts as at the top only when scrollY is 0 and it cannot scroll further up.
        if (webView.getScrollY() == 0) {
            WebView webView2 = amsWebView.webView;
            if (!webView2.canScrollVertically(-1)) {
                canRefresh = true;
            }
        }
        swipeRefreshLayout.setEnabled(canRefresh);
        SwipeRefreshLayout swipeRefreshLayout2 = amsWebView.swipeRefreshLayout;
        // The trigger distance, in pixels, is set to 20 again on every scroll change.
        swipeRefreshLayout2.setDistanceToTriggerSync(20);
    }
}
