package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSSideMenuView
import app.tiles.MenuItem

/**
 * Adapter callback for submenu clicks: forwards to the listener with a fresh MenuState and animate=true.
 */
class SideMenuSubmenuHandler(private val view: AMSSideMenuView) : (MenuItem) -> Unit {
    override fun invoke(it: MenuItem) {
        view.listener?.onSubMenuItemSelected(it, MenuState(), true)
    }
}
