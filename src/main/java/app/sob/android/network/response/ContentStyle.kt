/*
 * Styling of a content block: alignment, aspect ratio, size and columns, plus general, button and
 * text colours, each given as a string and as a ButtonColorObject.
 */
package app.sob.android.network.response

import app.sob.android.network.response.settingsResponse.ButtonColorObject

data class ContentStyle(
    val textAlign: String? = null,
    val aspectRatio: String? = null,
    val height: String? = null,
    val width: String? = null,
    val column: Int? = null,
    val color: String? = null,
    val colorObject: ButtonColorObject? = null,
    val buttonColor: String? = null,
    val buttonColorObject: ButtonColorObject? = null,
    val textColor: String? = null,
    val textColorObject: ButtonColorObject? = null
)
