/*
 * Gson maps the JSON key CustomCms onto the required customCms string.
 */
package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

data class CustomCms(
    @SerializedName("CustomCms") val customCms: String
)
