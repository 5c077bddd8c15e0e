/*
 * Post display options: Int show switches for attributes, attribute terms, categories, tags,
 * author, related posts and publish dates, a relatedTo key, a view style string and a search
 * switch.
 */
package app.sob.android.network.response.settingsResponse

data class PostSettings(
    val showAttributesOnDetailPage: Int? = null,
    val showAttributesTermsAsListOnDetailPage: Int? = null,
    val showCategories: Int? = null,
    val showTags: Int? = null,
    val showAuthor: Int? = null,
    val showRelatedPosts: Int? = null,
    val showPublishDate: Int? = null,
    val relatedTo: String? = null,
    val showPublishDateListing: Int? = null,
    val postsViewStyle: String? = null,
    val enablePostSearch: Int? = null
)
