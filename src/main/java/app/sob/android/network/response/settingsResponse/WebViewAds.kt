/*
 * One ad entry: an ad unit id and its position, both nullable.
 */
package app.sob.android.network.response.settingsResponse

data class WebViewAds(
    val ad_unit_id: String? = null,
    val ad_position: String? = null
)
