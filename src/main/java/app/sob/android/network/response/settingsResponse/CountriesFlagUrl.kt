/*
 * Holds a single required, non-null flag_url string for one country.
 */
package app.sob.android.network.response.settingsResponse

data class CountriesFlagUrl(
    val flag_url: String
)
