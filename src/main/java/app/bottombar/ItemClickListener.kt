/*
 * Declares the callback that receives a tapped BottomBarItem and its position.
 */
package app.bottombar

import app.tiles.BottomBarItem

interface ItemClickListener {
    fun onItemClick(item: BottomBarItem, position: Int)
}
