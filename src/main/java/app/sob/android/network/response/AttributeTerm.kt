/*
 * One term of an attribute: id, label and deletedAt.
 */
package app.sob.android.network.response

data class AttributeTerm(
    val id: String? = null,
    val label: String? = null,
    val deletedAt: String? = null
)
