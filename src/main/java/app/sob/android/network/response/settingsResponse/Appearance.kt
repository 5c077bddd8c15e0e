/*
 * Groups appearance settings into nested section objects; home_screen alone is a plain String.
 */
package app.sob.android.network.response.settingsResponse

data class Appearance(
    val base_style: BaseStyle,
    val bottom_menu: BottomMenu,
    val discussion: Discussion,
    val home_screen: String,
    val reading: Reading,
    val side_menu: SideMenu,
    val customer_information: CustomerInformation
)
