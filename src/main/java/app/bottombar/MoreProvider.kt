/*
 * Supplies the styling builder and item list that the sheet reads.
 */
package app.bottombar

import model.BottomSheetMoreItemBuilder
import app.tiles.BottomBarItem

interface MoreProvider {
    fun getMoreBottomBar() : BottomSheetMoreItemBuilder?
    fun getMoreList() : List<BottomBarItem>?
}
