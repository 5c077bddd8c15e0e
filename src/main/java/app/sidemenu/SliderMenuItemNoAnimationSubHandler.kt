package app.sidemenu

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import app.tiles.MenuItem

/**
 * Delegating variant fired from the slider menu: `(menu, item) -> onSubMenuItemSelected(item, state, false)`.
 */
class SliderMenuItemNoAnimationSubHandler(
    private val menu: AMSNewSliderMenu,
    private val state: MenuState,
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        menu.listener?.onSubMenuItemSelected(item, state, false)
    }
}
