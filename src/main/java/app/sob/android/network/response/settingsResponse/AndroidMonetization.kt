/*
 * Pairs a nullable Int toggle with a nullable WebViewAds list for each of four places: page or
 * blog detail, page lists, blog lists and web view.
 */
package app.sob.android.network.response.settingsResponse

data class AndroidMonetization(
    val pageOrBlogDetailPageToggle: Int? = null,
    val pageOrBlogDetailPageAds: ArrayList<WebViewAds>? = null,
    val pageListsToggle: Int? = null,
    val pageListsAds: ArrayList<WebViewAds>? = null,
    val blogListsPageToggle: Int? = null,
    val blogListsPageAds: ArrayList<WebViewAds>? = null,
    val webViewToggle: Int? = null,
    val web_view_ads: ArrayList<WebViewAds>? = null
)
