/*
 * Posts list response: the posts, which may be null, and their attributes.
 */
package app.sob.android.network.response

data class GetAllPostResponse(
    val listposts: List<GetAllPagesResponseList>? = null,
    val attributes: List<PostAttribute> = listOf()
)
