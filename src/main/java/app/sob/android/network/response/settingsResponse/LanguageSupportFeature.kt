package app.sob.android.network.response.settingsResponse

/**
 * Language support feature: a single nullable Int status.
 */
data class LanguageSupportFeature(
    val status: Int? = null
)
