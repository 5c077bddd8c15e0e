/*
 * A hex color string with an alpha that defaults to 1f.
 */
package app.sob.android.network.response.settingsResponse

data class Color(
    val hex: String? = null,
    val alpha: Float = 1f
)
