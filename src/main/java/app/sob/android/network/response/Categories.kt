/*
 * A post category with id, name, parent id and level.
 */
package app.sob.android.network.response

data class Categories(
    val id: String? = null,
    val name: String? = null,
    val parent: String? = null,
    val level: Int? = null
)
