/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a title bar with a left button (back unless the screen sets another), a heading or a search
 * box, and a right button, that reports its clicks and searches to its TitleBarListener. Only
 * the members that the app uses.
 */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class LeftButton { BACK, MENU, NONE, CLOSE }
    enum class RightButton { SEARCH, NONE, CLEAR, WISH, SIGN_IN }
    enum class CenterType { TITLE, SEARCH }

    @JvmField var titleBarListener: TitleBarListener? = null
    private var leftButton = LeftButton.BACK
    private var rightButton = RightButton.NONE
    private val leftButtonText = TextView(context)
    private val heading = TextView(context)
    private val searchBox = EditText(context)
    val rightButtonText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        heading.textSize = 18f
        heading.setTextColor(Color.BLACK)
        searchBox.hint = "Search"
        searchBox.isSingleLine = true
        searchBox.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchBox.visibility = GONE
        searchBox.setOnEditorActionListener { _, _, _ ->
            titleBarListener?.onSearchQuery(searchBox.text.toString())
            true
        }
        addView(leftButtonText)
        addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButtonText)
        leftButtonText.setOnClickListener { titleBarListener?.onLeftButtonClick(leftButton) }
        rightButtonText.setOnClickListener {
            if (rightButton == RightButton.CLEAR) searchBox.setText("")
            titleBarListener?.onRightButtonClick(rightButton)
        }
        setLeftButton(LeftButton.BACK)
        setRightButton(RightButton.NONE)
    }

    @JvmName("setListener")
    fun setTitleBarListener(listener: TitleBarListener?) {
        titleBarListener = listener
    }

    fun setTitleBarHeading(text: String) {
        heading.text = text
    }

    fun setLeftButton(button: LeftButton) {
        leftButton = button
        leftButtonText.text = if (button == LeftButton.NONE) "" else button.name
        leftButtonText.visibility = if (button == LeftButton.NONE) GONE else VISIBLE
    }

    fun setRightButton(button: RightButton) {
        rightButton = button
        rightButtonText.text = if (button == RightButton.NONE) "" else button.name
        rightButtonText.visibility = if (button == RightButton.NONE) GONE else VISIBLE
    }

    fun setCenterType(type: CenterType) {
        searchBox.visibility = if (type == CenterType.SEARCH) VISIBLE else GONE
        heading.visibility = if (type == CenterType.SEARCH) GONE else VISIBLE
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
