/*
 * One connected store: client id and secret, country ISO code and name, app name, site URL, user
 * and app ids, and an icon image. is_parent and the show flags are Ints that default to 0.
 */
package app.sob.android.network.response.settingsResponse

data class Store(
    val client_id: String? = null,
    val secret: String? = null,
    val country_iso: String? = null,
    val country_name: String? = null,
    val app_name: String? = null,
    val is_parent: Int = 0,
    val show_app_icon: Int = 0,
    val show_app_name: Int = 0,
    val show_country_flag: Int = 0,
    val show_country_name: Int = 0,
    val show_site_url: Int = 0,
    val site_url: String? = null,
    val user_id: String? = null,
    val app_id: String? = null,
    val app_icon_image: String? = null
)
