package app.sob.android.network.response.settingsResponse

data class CustomCms(
    val CustomCms: String
)
