/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the store picker. It lists the stores it is given (icon or flag, app name, country, site as
 * each store's flags say); a tap selects a store and Continue reports it to the MergeAppListener.
 * Only the members that the app uses.
 */
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bumptech.glide.Glide

class AMSMergeAppView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField
    var selectedApp: MergeAppItem? = null
    @JvmField
    var mergeAppListener: MergeAppListener? = null
    private val rows = LinearLayout(context)
    private val continueButton = Button(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        rows.orientation = VERTICAL
        val scroll = ScrollView(context)
        scroll.addView(rows)
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        continueButton.text = "Continue"
        continueButton.isEnabled = false
        continueButton.setOnClickListener {
            selectedApp?.let { app -> mergeAppListener?.onAppSelected(app) }
        }
        addView(continueButton)
    }

    fun setMergeAppListener(listener: MergeAppListener) {
        mergeAppListener = listener
    }

    fun setItems(items: List<MergeAppItem>) {
        rows.removeAllViews()
        val pad = (16 * resources.displayMetrics.density).toInt()
        for (item in items) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(pad, pad, pad, pad)
            if (item.imageUrl != null && (item.showAppIcon == 1 || item.showCountryFlag == 1)) {
                val icon = ImageView(context)
                row.addView(icon, LayoutParams(pad * 2, pad * 2))
                Glide.with(this).load(item.imageUrl).into(icon)
            }
            val label = TextView(context)
            label.textSize = 16f
            label.setTextColor(Color.BLACK)
            label.setPadding(pad, 0, 0, 0)
            label.text = listOfNotNull(
                item.appName.takeIf { item.showAppName == 1 },
                item.countryName.takeIf { item.showCountryName == 1 },
                item.siteUrl.takeIf { item.showSiteUrl == 1 }
            ).joinToString("\n")
            row.addView(label)
            row.setOnClickListener {
                selectedApp = item
                for (i in 0 until rows.childCount) rows.getChildAt(i).setBackgroundColor(Color.WHITE)
                row.setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xFB))
                continueButton.isEnabled = true
            }
            rows.addView(row)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
