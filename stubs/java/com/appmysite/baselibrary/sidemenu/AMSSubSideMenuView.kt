/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a sub-menu of the side menu. A back button (closes the sub-menu), the item's title, a close
 * button (closes the side menu) and the item's children (app.sidemenu.MenuAdapter).
 */
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sidemenu.MenuAdapter
import app.sidemenu.MenuEventListener
import app.sidemenu.MenuState
import app.sidemenu.SubMenuListenerHolder
import app.sidemenu.SubSideMenuItemClickHandler
import app.tiles.MenuItem
import app.ui.listeners.MenuClickListener

class AMSSubSideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), SubMenuListenerHolder {

    var listener: MenuEventListener? = null
    @JvmField
    var menuEventListener: MenuEventListener? = null
    private val title = TextView(context)
    private val list = RecyclerView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val header = LinearLayout(context)
        val back = TextView(context)
        back.text = "BACK"
        back.setOnClickListener { listener?.onClose() }
        val close = TextView(context)
        close.text = "CLOSE"
        close.setOnClickListener(MenuClickListener(this, 1))
        title.textSize = 20f
        title.setTextColor(Color.BLACK)
        header.addView(back)
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(close)
        addView(header)
        list.layoutManager = LinearLayoutManager(context)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun setAMSSideSubMenuListener(l: MenuEventListener) {
        listener = l
        menuEventListener = l
    }

    override fun setTitleName(name: String) {
        title.text = name
    }

    /** Shows the item's children, styled like the menu they come from. */
    fun showSubMenu(item: MenuItem, state: MenuState, isUnselected: Boolean) {
        fillDefaultColors(state)
        list.adapter = MenuAdapter(
            ArrayList(item.children ?: emptyList()), state, !isUnselected, context,
            SubSideMenuItemClickHandler(this), { listener?.onSubMenuItemSelected(it, state, isUnselected) }
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
