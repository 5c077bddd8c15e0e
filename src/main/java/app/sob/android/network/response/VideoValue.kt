/*
 * A video given by an id, a URL, or both.
 */
package app.sob.android.network.response

data class VideoValue(
    val videoId: String? = null,
    val videoUrl: String? = null
)
