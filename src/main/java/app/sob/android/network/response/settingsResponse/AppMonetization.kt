/*
 * Wraps the Android monetization settings in one nullable android field.
 */
package app.sob.android.network.response.settingsResponse

data class AppMonetization(
    val android: AndroidMonetization? = null
)
