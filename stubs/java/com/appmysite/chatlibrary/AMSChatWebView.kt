// Stand-in for the maker's chat library (com.appmysite.chatlibrary), which can't be had: a WebView chat page.
package com.appmysite.chatlibrary

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.chat2.ChatConfig
import app.chat2.ChatIntentListener
import app.chat2.ChatKeyboardLayoutListener
import app.chat2.ChatType
import app.chat2.ChatView
import app.chat2.ChatWebChromeClient
import app.chat2.ChatWebViewClient

class AMSChatWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ChatView {
    val chatContext: Context = context
    val permissionRequestCode = 54
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImageUri: Uri? = null
    var chatListener: ChatIntentListener? = null
    var loadingView: View? = ProgressBar(context)
    var paddingBottomWebview = 0
    var keyboardShowing = false
    val webView = WebView(context)

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ChatWebViewClient(this)
        webView.webChromeClient = ChatWebChromeClient(this)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        viewTreeObserver.addOnGlobalLayoutListener(ChatKeyboardLayoutListener(this))
    }

    /** Loads the chat page: the script as a page for CUSTOM_SCRIPT, else the config's URL. */
    override fun setChatConfig(chatConfig: ChatConfig) {
        if (chatConfig.chatType == ChatType.CUSTOM_SCRIPT && chatConfig.script.isNotEmpty()) {
            webView.loadDataWithBaseURL(chatConfig.url, chatConfig.script, "text/html", "utf-8", null)
        } else if (chatConfig.url.isNotEmpty()) {
            webView.loadUrl(chatConfig.url)
        }
    }

    override fun setChatEventsListener(listener: ChatIntentListener) {
        chatListener = listener
    }

    /** Hands the file chooser's result to the page (null when cancelled). */
    fun onFileChooserResult(result: Array<Uri>?) {
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }
}
