/*
 * A post tag with a nullable id and name.
 */
package app.sob.android.network.response

data class Tags(
    val id: String? = null,
    val name: String? = null
)
