/*
 * The value of one content block: title, heading, paragraph, code, image, gallery, the video kinds
 * or a button, all nullable.
 */
package app.sob.android.network.response

data class ContentValue(
    val title: TextValue? = null,
    val heading: TextValue? = null,
    val paragraph: TextValue? = null,
    val code: TextValue? = null,
    val image: MediaFile? = null,
    val gallery: List<MediaFile>? = null,
    val youtubeVideo: VideoValue? = null,
    val vimeoVideo: VideoValue? = null,
    val facebookVideo: VideoValue? = null,
    val customVideo: CustomVideo? = null,
    val button: ButtonValue? = null
)
