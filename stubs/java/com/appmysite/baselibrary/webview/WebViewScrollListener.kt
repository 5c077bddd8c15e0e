/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * hides the host's bars while the page scrolls down and shows them when it scrolls up.
 */
package com.appmysite.baselibrary.webview

import android.view.ViewTreeObserver

class WebViewScrollListener(private val webView: AMSWebView) : ViewTreeObserver.OnScrollChangedListener {
    private var lastScrollY = 0

    override fun onScrollChanged() {
        val scrollY = webView.browser?.scrollY ?: return
        if (scrollY > lastScrollY) webView.webViewCallbacks?.hideBottomBar()
        else if (scrollY < lastScrollY) webView.webViewCallbacks?.showBottomBar()
        lastScrollY = scrollY
    }
}
