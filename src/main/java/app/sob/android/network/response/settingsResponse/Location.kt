package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the JSON keys module_name, item and ad_position. The first two default to
 * empty strings and the last to null.
 */
data class Location(
    @SerializedName("module_name")
    var moduleName: String = "",
    @SerializedName("item")
    var item: String = "",
    @SerializedName("ad_position")
    var adPosition: String? = null
)
