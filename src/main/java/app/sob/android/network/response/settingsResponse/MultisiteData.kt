package app.sob.android.network.response.settingsResponse

/**
 * Lists the connected multisite Store entries; the list is nullable.
 */
data class MultisiteData(
    val multisite_connected_stores: List<Store>? = null
)
