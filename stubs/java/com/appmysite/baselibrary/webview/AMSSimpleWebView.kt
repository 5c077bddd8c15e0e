/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a plain web page screen, a title bar with a back button, a progress bar and a real WebView.
 * Back goes through the activity's back dispatcher, so the hosting screen decides.
 */
package com.appmysite.baselibrary.webview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener

class AMSSimpleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleBar = AMSTitleBar(context)
    var mProgressBarView: View? = ProgressBar(context)
    var mWebView: WebView? = WebView(context)

    init {
        orientation = VERTICAL
        addView(titleBar)
        addView(mProgressBarView)
        addView(mWebView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        mProgressBarView!!.visibility = GONE
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
                (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
        })
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mProgressBarView?.visibility = VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mProgressBarView?.visibility = GONE
            }
        }
    }

    fun setTitleHeading(title: String) {
        titleBar.setTitleBarHeading(title)
    }
}
