package app.sidemenu

import app.tiles.MenuItem

/**
 * Listener for side menu events.
 */
interface MenuEventListener {
    fun onHome()
    fun onReset()
    fun onRefresh()
    fun onSettings()
    fun onLogout()
    fun onItemSelected(item: MenuItem)
    fun onSubMenuItemSelected(item: MenuItem, state: MenuState, animate: Boolean)
    fun onDismiss()
    fun onOpen()
    fun onClose()
}
