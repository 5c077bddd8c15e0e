package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import app.tiles.MenuItem

/**
 * Delegating variant fired from the slider menu: `(menu, item) -> onItemSelected(item)`.
 */
class SliderMenuItemSelectHandler(private val menu: AMSNewSliderMenu) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        menu.listener?.onItemSelected(item)
    }
}
