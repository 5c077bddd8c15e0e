package app.sob.android.network.response.settingsResponse

/**
 * Support modules: a status, a list of ModuleData and the chat icon settings.
 */
data class CustomerSupportModules(
    val status: Int? = null,
    val data: List<ModuleData>? = null,
    val chatSetting: ChatSetting? = null
)
