/*
 * A consent-form feature: a nullable Int status plus its form data.
 */
package app.sob.android.network.response.settingsResponse

data class ConsentFormFeature(
    val status: Int? = null,
    val data: ConsentFormData? = null
)
