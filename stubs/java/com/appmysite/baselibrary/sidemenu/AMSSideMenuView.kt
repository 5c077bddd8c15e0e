/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the classic side menu. A header with the title and a close button, the menu items, the email,
 * phone and share rows, a settings row, an account row and the version; each tap calls the
 * MenuEventListener.
 */
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.sidemenu.MenuEventListener
import app.sidemenu.SideMenuItemClickHandler
import app.sidemenu.SideMenuListenerHolder
import app.sidemenu.SideMenuSubmenuHandler
import app.tiles.MenuItem

class AMSSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs), SideMenuListenerHolder {

    var listener: MenuEventListener? = null
    private val content = LinearLayout(context)
    private val title = TextView(context)
    private val closeButton = TextView(context)
    private val items = LinearLayout(context)
    private val contactRows = LinearLayout(context)
    private val versionView = TextView(context)
    private var version = ""
    private var versionText = ""

    init {
        setBackgroundColor(Color.WHITE)
        content.orientation = LinearLayout.VERTICAL
        items.orientation = LinearLayout.VERTICAL
        contactRows.orientation = LinearLayout.VERTICAL
        addView(content)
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

    /** Builds the menu's rows. */
    fun buildViews() {
        content.removeAllViews()
        val header = LinearLayout(context)
        title.textSize = 20f
        title.setTextColor(Color.BLACK)
        header.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        closeButton.text = "CLOSE"
        closeButton.setOnClickListener { listener?.onCloseClicked() }
        header.addView(closeButton)
        content.addView(header)
        content.addView(items)
        content.addView(contactRows)
        content.addView(row("Settings") { listener?.onSettingsClicked() })
        content.addView(row("Account") { listener?.onAccountClicked() })
        content.addView(versionView)
        val pad = (16 * resources.displayMetrics.density).toInt()
        content.setPadding(pad, pad, pad, pad)
    }

    /** The menu is a bottom tab: it has no close button. */
    fun hideCloseButton() {
        closeButton.visibility = GONE
    }

    /** Shows the items; one with children opens its sub-menu. */
    fun setMenuItems(list: ArrayList<MenuItem>) {
        items.removeAllViews()
        for (item in list) {
            val handler: (MenuItem) -> Unit =
                if (item.children.isNullOrEmpty()) SideMenuItemClickHandler(this) else SideMenuSubmenuHandler(this)
            items.addView(row(item.title ?: "") { handler(item) })
        }
    }

    /** The email row. */
    fun addEmailRow(title: String, iconUrl: String, isBlackIcon: Boolean) {
        contactRows.addView(row(title) { listener?.onEmailClicked() })
    }

    /** The phone row. */
    fun addPhoneRow(title: String, iconUrl: String, isBlackIcon: Boolean) {
        contactRows.addView(row(title) { listener?.onPhoneClicked() })
    }

    /** The share row. */
    fun addShareRow(title: String, iconUrl: String, isBlackIcon: Boolean) {
        contactRows.addView(row(title) { listener?.onShareClicked() })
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
