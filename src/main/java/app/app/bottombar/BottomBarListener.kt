package app.bottombar

import android.view.View
import menu.MenuItem

interface BottomBarListener {
    fun onBottomBarItemSelected(selectedItem: MenuItem?, index: Int)
    fun onBottomBarClick(view: View?)
    fun showMessage(message: String?)
    fun onBottomBarAttached(view: View?)
}
