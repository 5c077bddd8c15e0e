/*
 * Holds a single nullable Int setting, read through Gson, for fitting banner ads to full screen.
 */
package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

data class AppMonetizationSettings(
    @SerializedName("fit_banner_ad_in_full_screen")
    var fitBannerAdInFullScreen: Int? = null
)
