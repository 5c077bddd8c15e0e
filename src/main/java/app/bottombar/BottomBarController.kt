/*
 * Declares what a bottom bar implementation must offer: menu and more-menu configuration,
 * visibility, background color, event listener, tab selection, refresh, and access to the more
 * fragment.
 */
package app.bottombar

import androidx.fragment.app.Fragment
import app.tiles.ColorValue
import app.tiles.TileConfig

interface BottomBarController {
    fun setBottomMenuConfig(bottomMenuConfig: TileConfig?)
    fun setBottomBarVisibility(visibility: Int)
    fun setBottomBarEvent(event: BottomBarListener?)
    fun updateBottomBar()
    fun selectTab(index: Int)
    fun setBottomBackgroundColor(color: ColorValue?)
    fun setMoreBottomMenuConfig(moreBottomMenuConfig: TileConfig?)
    fun getMoreFragment(): Fragment?
}
