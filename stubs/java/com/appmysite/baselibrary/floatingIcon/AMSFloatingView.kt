// Stand-in for the maker's view library (com.appmysite), which can't be had: a round floating chat button.
package com.appmysite.baselibrary.floatingIcon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.gradient.ColorHelper
import com.bumptech.glide.Glide

class AMSFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val label = TextView(context)
    private val image = ImageView(context)

    init {
        label.gravity = Gravity.CENTER
        label.text = "Chat"
        label.setTextColor(Color.WHITE)
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val pad = (14 * resources.displayMetrics.density).toInt()
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(pad, pad, pad, pad)
        })
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.parseColor("#3064F9")) }
    }

    /** Shows the icon (the word "Chat" where none is given) on its background colour, in its tint (black when isBlackIcon). */
    fun setFloatingIcon(floatingIcon: FloatingChatIcon) {
        floatingIcon.bgColor?.takeIf { !it.colors.isNullOrEmpty() }?.let {
            (background as GradientDrawable).setColor(ColorHelper.getFirstColor(it))
        }
        val tint = floatingIcon.iconColor?.takeIf { it.hex != null && it.alpha != null }
        val color = when {
            floatingIcon.isBlackIcon -> Color.BLACK
            tint != null -> ColorHelper.getColorFromEntry(tint)
            else -> Color.WHITE
        }
        label.setTextColor(color)
        image.setColorFilter(color)
        val icon = floatingIcon.icon?.takeIf { it.isNotEmpty() }
        label.visibility = if (icon == null) VISIBLE else GONE
        if (icon != null) Glide.with(this).load(icon).into(image)
    }
}
