/*
 * A custom video: a source file or URL, plus a thumbnail image.
 */
package app.sob.android.network.response

data class CustomVideo(
    val videoSourceFile: MediaFile? = null,
    val videoSourceUrl: MediaFile? = null,
    val imageThumbNail: MediaFile? = null
)
