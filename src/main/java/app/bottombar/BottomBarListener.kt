/*
 * Receives bottom bar events: item selection with its index, clicks, double clicks and requests to
 * show a message.
 */
package app.bottombar

import android.view.View
import app.tiles.BottomBarItem

interface BottomBarListener {
    fun onBottomBarItemSelected(selectedItem: BottomBarItem, index: Int)
    fun onBottomBarClick(view: View)
    fun showMessage(message: String)
    fun onBottomBarDoubleClick(v: View)
}
