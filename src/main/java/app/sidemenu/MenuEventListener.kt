/*
 * Callbacks a side menu raises for header actions, item and sub-menu selection, settings, and
 * opening or closing.
 */
package app.sidemenu

import app.tiles.MenuItem

/**
 * Listener for side menu events.
 */
interface MenuEventListener {
    fun onEmailClicked()
    fun onPhoneClicked()
    fun onShareClicked()
    fun onAccountClicked()
    fun onCloseClicked()
    fun onItemSelected(item: MenuItem)
    fun onSubMenuItemSelected(item: MenuItem, state: MenuState, animate: Boolean)
    fun onSettingsClicked()
    fun onOpen()
    fun onClose()
}
