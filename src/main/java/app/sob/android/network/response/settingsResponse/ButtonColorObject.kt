package app.sob.android.network.response.settingsResponse

data class ButtonColorObject(
    val app_data: AppData? = null
)
