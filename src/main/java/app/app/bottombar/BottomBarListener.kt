package app.bottombar

import android.view.View
import app.tiles.MenuItem2

interface BottomBarListener {
    fun onBottomBarItemSelected(selectedItem: MenuItem2, index: Int)
    fun onBottomBarClick(view: View)
    fun showMessage(message: String)
    fun onBottomBarDoubleClick(v: View)
}
