/*
 * The text of a text block, null when none is sent.
 */
package app.sob.android.network.response

data class TextValue(
    val text: String? = null
)
