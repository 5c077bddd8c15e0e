package app.sob.android.network.response.settingsResponse

data class Icons(
    val light: String? = null,
    val bold: String? = null,
    val regular: String? = null,
    val flaticon: String? = null
)
