/*
 * Wraps a single nullable display string, null by default.
 */
package app.sob.android.network.response.settingsResponse

data class AppIcon(
    val display: String? = null
)
