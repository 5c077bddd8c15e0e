/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the consent form, a heading, the consent text, an accept and a close button over an optional
 * background image, coloured as the settings say. It reports accept and close to its
 * ConsentListener. Only the members that the app uses.
 */
package com.appmysite.baselibrary.consentview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.tiles.ColorValue
import com.bumptech.glide.Glide

class AMSConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: ConsentListener? = null
    private val background = ImageView(context)
    private val form = LinearLayout(context)
    private val heading = TextView(context)
    private val text = TextView(context)
    private val acceptButton = Button(context)
    private val closeButton = Button(context)

    init {
        setBackgroundColor(Color.WHITE)
        background.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val pad = (24 * resources.displayMetrics.density).toInt()
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(pad, pad, pad, pad)
        heading.textSize = 22f
        heading.setTextColor(Color.BLACK)
        text.textSize = 16f
        text.setTextColor(Color.DKGRAY)
        acceptButton.text = "Accept"
        closeButton.visibility = GONE
        form.addView(heading)
        form.addView(text)
        form.addView(acceptButton)
        form.addView(closeButton)
        addView(form, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        acceptButton.setOnClickListener { listener?.onConsentAccepted() }
        closeButton.setOnClickListener { listener?.onConsentDeclined() }
    }

    fun setConsentListener(consentListener: ConsentListener) {
        listener = consentListener
    }

    fun showHeading(title: String, color: ColorValue?) {
        heading.text = title
        color?.let { heading.setTextColor(firstColor(it)) }
    }

    fun showDisclaimer(description: String, color: ColorValue?) {
        text.text = description
        color?.let { text.setTextColor(firstColor(it)) }
    }

    fun setHeadingText(title: String?) {
        heading.text = title
    }

    fun setConsentText(description: String?) {
        text.text = description
    }

    fun setAcceptButtonText(label: String) {
        acceptButton.text = label
    }

    fun setPrimaryButtonTextColor(color: Int) {
        acceptButton.setTextColor(color)
    }

    fun showCloseButton(label: String, textColor: ColorValue, backgroundColor: ColorValue) {
        closeButton.text = label
        closeButton.setTextColor(firstColor(textColor))
        closeButton.background = gradient(backgroundColor, 0f)
        closeButton.visibility = VISIBLE
    }

    fun applyThemeColors(buttonColor: ColorValue, cornerRadius: Float) {
        acceptButton.background = gradient(buttonColor, cornerRadius * resources.displayMetrics.density)
    }

    fun setConsentTextAlignment(alignment: com.appmysite.baselibrary.consentview.TextAlignment) {
        (form.layoutParams as LayoutParams).gravity = when (alignment) {
            com.appmysite.baselibrary.consentview.TextAlignment.TOP -> Gravity.TOP
            com.appmysite.baselibrary.consentview.TextAlignment.BOTTOM -> Gravity.BOTTOM
            com.appmysite.baselibrary.consentview.TextAlignment.CENTER -> Gravity.CENTER
        }
        form.requestLayout()
    }

    fun setBackgroundImage(url: String) {
        Glide.with(this).load(url).into(background)
    }

    private fun colorOf(hex: String?, alpha: Float?): Int {
        val c = try { Color.parseColor(hex) } catch (e: Exception) { Color.BLACK }
        return Color.argb(((alpha ?: 1f) * 255).toInt().coerceIn(0, 255), Color.red(c), Color.green(c), Color.blue(c))
    }

    private fun firstColor(value: ColorValue): Int =
        value.colors?.firstOrNull()?.let { colorOf(it.hex, it.alpha) } ?: Color.BLACK

    private fun gradient(value: ColorValue, radius: Float): GradientDrawable {
        val colors = value.colors.orEmpty().map { colorOf(it.hex, it.alpha) }
        val drawable = if (colors.size > 1) {
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
        } else {
            GradientDrawable().apply { setColor(colors.firstOrNull() ?: Color.LTGRAY) }
        }
        drawable.cornerRadius = radius
        return drawable
    }
}
