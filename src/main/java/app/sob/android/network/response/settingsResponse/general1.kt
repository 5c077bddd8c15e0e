package app.sob.android.network.response.settingsResponse

data class general1(
    val title: String? = null,
    val default_language: String? = null,
    val force_app_to_update_latest_version: Int? = null,
    val website_terms_conditions_page_url: String? = null
)
