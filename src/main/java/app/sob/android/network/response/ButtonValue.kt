/*
 * A button's text, link and link target, all nullable.
 */
package app.sob.android.network.response

data class ButtonValue(
    val text: String? = null,
    val link: String? = null,
    val target: String? = null
)
