/*
 * Passes a clicked item, with the state captured at construction, to the slider menu's listener as
 * a sub-menu selection with animation off.
 */
package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import app.tiles.MenuItem

/**
 * Slider variant: `(menu, item) -> listener?.onSubMenuItemSelected(item, state, false)`.
 */
class SliderMenuItemNoAnimationHandler(
    private val menu: AMSNewSliderMenu,
    private val state: MenuState,
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        menu.listener?.onSubMenuItemSelected(item, state, false)
    }
}
