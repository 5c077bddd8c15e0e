/*
 * An attribute offered for posts: id, label, icon name and values.
 */
package app.sob.android.network.response

data class PostAttribute(
    val id: String? = null,
    val label: String? = null,
    val icon_name: String? = null,
    val values: ArrayList<Values> = ArrayList()
)
