/*
 * An author's id, name and profile image, all nullable.
 */
package app.sob.android.network.response

data class AuthorData(
    val id: String? = null,
    val name: String? = null,
    val profileImage: String? = null
)
