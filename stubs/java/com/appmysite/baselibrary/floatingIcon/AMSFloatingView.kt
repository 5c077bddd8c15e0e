// Stand-in for the maker's view library (com.appmysite), which can't be had: a round floating chat button.
package com.appmysite.baselibrary.floatingIcon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import app.gradient.ColorHelper

class AMSFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        text = "Chat"
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.parseColor("#3064F9")) }
    }

    /** Shows the icon's name as its label, its background colour and its tint (black when isBlackIcon). */
    fun setFloatingIcon(floatingIcon: FloatingChatIcon) {
        floatingIcon.icon?.takeIf { it.isNotEmpty() }?.let { text = it }
        floatingIcon.bgColor?.takeIf { !it.colors.isNullOrEmpty() }?.let {
            (background as GradientDrawable).setColor(ColorHelper.getFirstColor(it))
        }
        val tint = floatingIcon.iconColor?.takeIf { it.hex != null && it.alpha != null }
        setTextColor(
            when {
                floatingIcon.isBlackIcon -> Color.BLACK
                tint != null -> ColorHelper.getColorFromEntry(tint)
                else -> Color.WHITE
            }
        )
    }
}
