/*
 * An attribute on a post with its terms; terms default to an empty list.
 */
package app.sob.android.network.response

data class AttributeData(
    val id: String? = null,
    val label: String? = null,
    val attributeIconName: String? = null,
    val deletedAt: String? = null,
    val terms: List<AttributeTerm> = listOf()
)
