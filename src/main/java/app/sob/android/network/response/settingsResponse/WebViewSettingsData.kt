/*
 * Web view settings as received. Header, footer, sidebar and app-header switches and the
 * hidden-element class and id lists are Strings. Domain, arrows, shortcut, zoom, cookies, loader,
 * titles, pull to refresh and code version are Int switches. The custom title, loader duration and
 * alignment are Strings, and there are four ButtonColorObject colors.
 */
package app.sob.android.network.response.settingsResponse

data class WebViewSettingsData(
    val show_app_header_bool: String? = null,
    val show_web_view_header_bool: String? = null,
    val show_web_view_footer_bool: String? = null,
    val show_web_view_sidebar_bool: String? = null,
    val hide_html_element_by_class: String? = null,
    val hide_html_element_by_id: String? = null,
    val show_domain: Int? = null,
    val show_back_and_forth_arrows: Int? = null,
    val show_options_shortcut: Int? = null,
    val enable_pinch_to_zoom_bool: Int? = null,
    val remember_cookies_bool: Int? = null,
    val show_loader: Int? = null,
    val show_website_title: Int? = null,
    val show_custom_title: Int? = null,
    val custom_title: String? = null,
    val native_loader_duration: String? = null,
    val title_alignment: String? = null,
    val pull_to_refresh: Int? = null,
    val append_code_version: Int? = null,
    val background_color: ButtonColorObject? = null,
    val border_color: ButtonColorObject? = null,
    val icon_color: ButtonColorObject? = null,
    val text_color: ButtonColorObject? = null
)
