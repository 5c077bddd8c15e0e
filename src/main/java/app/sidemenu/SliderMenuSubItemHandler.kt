package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import app.tiles.MenuItem

/**
 * Slider variant of sub-item click with animate=true:
 * `(menu, item) -> listener?.onSubMenuItemSelected(item, state, true)`.
 */
class SliderMenuSubItemHandler(
    private val menu: AMSNewSliderMenu,
    private val state: MenuState,
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        menu.listener?.onSubMenuItemSelected(item, state, true)
    }
}
