/*
 * Forwards an adapter item click to the side menu view's listener as a selection; with no listener
 * the click is dropped.
 */
package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSSideMenuView
import app.tiles.MenuItem

/**
 * Per-item click handler: `it -> listener?.onItemSelected(it)`.
 */
class SideMenuItemClickHandler(private val view: AMSSideMenuView) : (MenuItem) -> Unit {
    override fun invoke(it: MenuItem) {
        view.listener?.onItemSelected(it)
    }
}
