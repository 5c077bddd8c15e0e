package app.sob.android.network.response.settingsResponse

/**
 * Multisite feature: a nullable Int status and its MultisiteData.
 */
data class MultisiteSupportFeature(
    val status: Int? = null,
    val data: MultisiteData? = null
)
