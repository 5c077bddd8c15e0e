/*
 * Forwards a clicked item to the sub side menu view's listener as a selection; a null listener
 * drops the click.
 */
package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView
import app.tiles.MenuItem

/**
 * Sub-sidemenu per-item click handler: `item -> listener?.onItemSelected(item)`.
 */
class SubSideMenuItemClickHandler(private val view: AMSSubSideMenuView) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        view.listener?.onItemSelected(item)
    }
}
