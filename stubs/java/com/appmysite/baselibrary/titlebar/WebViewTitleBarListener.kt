/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the listener of AMSWebViewTitleBar.
 */
package com.appmysite.baselibrary.titlebar

import android.view.View

interface WebViewTitleBarListener {
    fun onLeftButtonClick(button: AMSTitleBar.LeftButton)
    fun onOptionsClick(view: View)
}
