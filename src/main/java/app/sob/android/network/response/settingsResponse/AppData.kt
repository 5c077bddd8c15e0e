/*
 * Describes a color fill: Color list, location strings, angle (default 0f) and type.
 */
package app.sob.android.network.response.settingsResponse

data class AppData(
    val colors: List<Color>? = null,
    val locations: List<String>? = null,
    val angle: Float = 0f,
    val type: String? = null
)
