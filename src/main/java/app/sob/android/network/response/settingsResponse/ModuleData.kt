package app.sob.android.network.response.settingsResponse

/**
 * One support module: its status, its module name and its ChatModuleData.
 */
data class ModuleData(
    val module_status: Int? = null,
    val module: String? = null,
    val module_data: ChatModuleData? = null
)
