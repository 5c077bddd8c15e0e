/*
 * Header and button styling: primary and secondary header colors, header font, and button and
 * button-text colors. Each color is given both as a string and as a ButtonColorObject, and all
 * fields are nullable.
 */
package app.sob.android.network.response.settingsResponse

data class BaseStyle(
    val header_primary_color: String? = null,
    val header_primary_color_object: ButtonColorObject? = null,
    val header_secondary_color: String? = null,
    val header_secondary_color_object: ButtonColorObject? = null,
    val header_font_name: String? = null,
    val button_color: String? = null,
    val button_color_object: ButtonColorObject? = null,
    val button_text_color: String? = null,
    val button_text_color_object: ButtonColorObject? = null
)
