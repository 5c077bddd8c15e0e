/*
 * Bottom-menu settings: a nullable enable flag, items that default to empty, and a default style.
 */
package app.sob.android.network.response.settingsResponse

data class BottomMenu(
    val enable_bottom_menu: Int? = null,
    val bottom_menu_items: List<BottomMenuItem> = listOf(),
    val bottom_menu_style: BottomMenuStyle = BottomMenuStyle()
)
