/*
 * Carries side-menu configuration: a required menu type, optional custom CMS items, and primary
 * and secondary menus with integer status flags.
 */
package app.sob.android.network.response.settingsResponse

data class SideMenu(
    val custom_cms_items: List<BottomMenuItem>?,
    val menu_type: String,
    val primary_menu_status: Int? = null,
    val secondary_menu_status: Int? = null,
    val primary_menu: List<CustomProMenus>? = null,
    val secondary_menu: List<CustomProMenus>? = null,
    val settings: NewMenuSettings? = null,
    val enable_menu: Int? = null
)
