/*
 * Keeps page loads inside the AMSChatWebView and toggles its loadingView: it is shown when a page
 * starts and hidden when it finishes.
 */
package app.chat2

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.appmysite.chatlibrary.AMSChatWebView

class ChatWebViewClient(private val webView: AMSChatWebView) : WebViewClient() {

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // loadingView must be set before any page loads, or the !! throws NullPointerException.
        webView.loadingView!!.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.loadingView!!.visibility = View.VISIBLE
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // Loads the requested URL in this same WebView and returns true to cancel the original
        // navigation.
        view.loadUrl(request.url.toString())
        return true
    }

}
