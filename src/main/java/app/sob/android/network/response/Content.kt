/*
 * One block of a page's body: position, status, item type, value and style.
 */
package app.sob.android.network.response

data class Content(
    val position: Int? = null,
    val status: Int? = null,
    val itemType: String? = null,
    val value: ContentValue? = null,
    val style: ContentStyle? = null
)
