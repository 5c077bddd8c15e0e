/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the slider side menu. A header with the menu text and a close button, the primary and the
 * secondary items (app.sidemenu.MenuAdapter, in a grid or a list, styled from the MenuState),
 * a settings row, an account row and the version; each tap calls the MenuEventListener.
 */
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sidemenu.MenuAdapter
import app.sidemenu.MenuEventListener
import app.sidemenu.MenuState
import app.sidemenu.SideMenuListenerHolder
import app.sidemenu.SliderMenuItemClickHandler
import app.sidemenu.SliderMenuItemNoAnimationHandler
import app.sidemenu.SliderMenuItemSelectHandler
import app.tiles.ColorSpec
import app.tiles.ColorValue

class AMSNewSliderMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), SideMenuListenerHolder {

    var listener: MenuEventListener? = null
    private val title = TextView(context)
    private val closeButton = TextView(context)
    private val primaryList = RecyclerView(context)
    private val secondaryList = RecyclerView(context)
    private val versionView = TextView(context)
    private var version = ""
    private var versionText = ""

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    override fun setAMSSideMenuListener(l: MenuEventListener) {
        listener = l
    }

    override fun setTitleName(name: String) {
        title.text = name
    }

    override fun setVersion(version: String) {
        this.version = version
        versionView.text = versionText + " " + version
    }

    override fun setVersionText(text: String) {
        versionText = text
        versionView.text = versionText + " " + version
    }

    /** Builds the menu's parts. */
    fun buildViews() {
        removeAllViews()
        val header = LinearLayout(context)
        title.textSize = 20f
        title.setTextColor(Color.BLACK)
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeButton.text = "CLOSE"
        closeButton.setOnClickListener { listener?.onCloseClicked() }
        header.addView(closeButton)
        addView(header)
        addView(primaryList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(secondaryList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(row("Settings") { listener?.onSettingsClicked() })
        addView(row("Account") { listener?.onAccountClicked() })
        addView(versionView)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    /** The menu is a bottom tab: it has no close button. */
    fun hideCloseButton() {
        closeButton.visibility = GONE
    }

    /** Shows the state's primary (menuItems) and secondary (subMenuItems) items. */
    fun setMenuState(state: MenuState) {
        if (!state.subtitle.isNullOrEmpty()) title.text = state.subtitle
        fillDefaultColors(state)
        primaryList.layoutManager =
            if (state.menuEnabled) GridLayoutManager(context, state.menuStyle ?: 2) else LinearLayoutManager(context)
        primaryList.adapter = MenuAdapter(
            ArrayList(state.menuItems ?: emptyList()), state, true, context,
            SliderMenuItemSelectHandler(this), SliderMenuItemClickHandler(this, state)
        )
        secondaryList.layoutManager =
            if (state.subMenuEnabled) GridLayoutManager(context, state.subMenuStyle ?: 2) else LinearLayoutManager(context)
        secondaryList.adapter = MenuAdapter(
            ArrayList(state.subMenuItems ?: emptyList()), state, false, context,
            SliderMenuItemSelectHandler(this), SliderMenuItemNoAnimationHandler(this, state)
        )
    }

    private fun row(text: String, onClick: () -> Unit): TextView {
        val row = TextView(context)
        row.text = text
        row.textSize = 16f
        row.setTextColor(Color.BLACK)
        val pad = (12 * resources.displayMetrics.density).toInt()
        row.setPadding(0, pad, 0, pad)
        row.setOnClickListener { onClick() }
        return row
    }
}

/** Black text, icons and borders on white for the colours that the settings leave out. */
internal fun fillDefaultColors(state: MenuState) {
    val black = ColorSpec().apply { hex = "#000000"; alpha = 1f }
    val white = ColorValue(0f, 1, listOf(ColorSpec().apply { hex = "#FFFFFF"; alpha = 1f }))
    if (state.menuTextColor == null) state.menuTextColor = black
    if (state.menuIconColor == null) state.menuIconColor = black
    if (state.menuBorderColor == null) state.menuBorderColor = black
    if (state.menuBackground == null) state.menuBackground = white
    if (state.subMenuTextColor == null) state.subMenuTextColor = black
    if (state.subMenuIconColor == null) state.subMenuIconColor = black
    if (state.subMenuBorderColor == null) state.subMenuBorderColor = black
    if (state.subMenuBackground == null) state.subMenuBackground = white
}
