/*
 * Models one ad entry from the settings JSON, read through Gson, with Android and iOS scripts and
 * unit ids side by side.
 */
package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

data class AppMonetizationData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("ad_status")
    var adStatus: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("android_ad_custom_script")
    var androidAdCustomScript: String? = null,
    @SerializedName("ios_ad_custom_script")
    var iosAdCustomScript: String? = null,
    @SerializedName("android_ad_unit_id")
    var androidAdUnitId: String? = null,
    @SerializedName("ios_ad_unit_id")
    var iosAdUnitId: String? = null,
    @SerializedName("location")
    var location: ArrayList<Location> = arrayListOf(),
    val ad_position: String = "0",
    val custom_ad_size: String
)
