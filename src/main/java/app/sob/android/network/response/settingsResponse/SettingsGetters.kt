/*
 * Adds getX-named extension functions that return properties of SettingsResponse, Appearance,
 * SideMenu and AwsDirectory unchanged. Each is a single expression, so its result keeps the
 * property's type and nullability. From Java they compile to static methods of SettingsGettersKt
 * that take the receiver as their first argument.
 */
package app.sob.android.network.response.settingsResponse

// The side menu reads these settings through their Java getter names.
fun SettingsResponse.getAppearance() = appearance
fun SettingsResponse.getGeneral() = general
fun SettingsResponse.getAws_url() = aws_url
fun SettingsResponse.getUser_id() = user_id
fun SettingsResponse.getApp_id() = app_id
fun SettingsResponse.getAws_directory() = aws_directory
fun Appearance.getSide_menu() = side_menu
fun Appearance.getCustomer_information() = customer_information
fun SideMenu.getCustom_cms_items() = custom_cms_items
fun SideMenu.getMenu_type() = menu_type
fun SideMenu.getPrimary_menu_status() = primary_menu_status
fun SideMenu.getSecondary_menu_status() = secondary_menu_status
fun SideMenu.getPrimary_menu() = primary_menu
fun SideMenu.getSecondary_menu() = secondary_menu
fun SideMenu.getSettings() = settings
fun AwsDirectory.getIcons() = icons
