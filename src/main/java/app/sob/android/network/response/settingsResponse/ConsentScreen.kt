/*
 * Holds one nullable background string for the consent screen.
 */
package app.sob.android.network.response.settingsResponse

data class ConsentScreen(
    val background: String? = null
)
