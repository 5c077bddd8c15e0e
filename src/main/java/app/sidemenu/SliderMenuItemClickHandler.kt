package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import app.tiles.MenuItem

/**
 * Slider variant of per-item click handler: `(menu, item) -> listener?.onSubMenuItemSelected(item, state, true)`.
 */
class SliderMenuItemClickHandler(
    private val menu: AMSNewSliderMenu,
    private val state: MenuState,
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        menu.listener?.onSubMenuItemSelected(item, state, true)
    }
}
