/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * what AMSWebView asks of the screen that hosts it.
 */
package com.appmysite.baselibrary.webview

import android.content.Intent
import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface WebViewCallbacks {
    fun onPageUrlChanged(url: String)
    fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButton)
    fun showBottomBar()
    fun hideBottomBar()
    fun onWebViewDestroy()
    fun onWebViewPause()
    fun startForResult(intent: Intent)
    fun goBackToHome()
    fun openRedirect(url: String)
    fun onLoadStarted()
}
