/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the browser's title bar, a back button, a title and an options button that report to its
 * WebViewTitleBarListener.
 */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.LanguageClickListener
import app.chat.SortDescClickListener

class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var titleBarListener: WebViewTitleBarListener? = null
    val backButton = TextView(context)
    val title = TextView(context)
    val optionsButton = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        backButton.text = "BACK"
        title.textSize = 18f
        title.setTextColor(Color.BLACK)
        title.setPadding(pad, 0, pad, 0)
        optionsButton.text = "\u22EE"
        addView(backButton)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(optionsButton)
        backButton.setOnClickListener(LanguageClickListener(1, this))
        optionsButton.setOnClickListener(SortDescClickListener(2, this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
