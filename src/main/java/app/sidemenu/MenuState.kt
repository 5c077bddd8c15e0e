package app.sidemenu

import app.tiles.ColorSpec
import app.tiles.ColorValue
import app.tiles.MenuItem

/**
 * Style and visibility settings for the side menu and its sub-menus.
 * The adapter only reads the fields it needs.
 */
class MenuState {
    var titleColor: ColorSpec? = null
    var background: ColorValue? = null
    var secondaryColor: ColorSpec? = null
    var selected: Boolean = false
    var menuEnabled: Boolean = false
    var menuShowIcon: Boolean = false
    var menuShowText: Boolean = false
    var menuIconColor: ColorSpec? = null
    var menuBackground: ColorValue? = null
    var menuBorderColor: ColorSpec? = null
    var menuTextColor: ColorSpec? = null
    var subMenuEnabled: Boolean = false
    var subMenuShowIcon: Boolean = false
    var subMenuShowText: Boolean = false
    var subMenuIconColor: ColorSpec? = null
    var subMenuBackground: ColorValue? = null
    var subMenuBorderColor: ColorSpec? = null
    var subMenuTextColor: ColorSpec? = null
    var title: String = ""
    var subtitle: String? = ""
    var caption: String = ""
    var menuShape: String = ""
    var menuStyle: Int? = 2
    var menuItems: List<MenuItem>? = ArrayList()
    var subMenuShape: String = ""
    var subMenuStyle: Int? = 2
    var subMenuItems: List<MenuItem>? = ArrayList()

    fun clearSelected() {
        selected = false
    }

    companion object {
        /** Accepts a label; the value is not stored. */
        fun ensureText(label: String) {}
    }
}
