/*
 * Bundles four required nested objects and an optional ConsentScreen from the settings JSON.
 */
package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

data class AwsDirectory(
    @SerializedName("CountriesFlagUrl") val countriesFlagUrl: CountriesFlagUrl,
    @SerializedName("CustomCms") val customCms: CustomCms,
    @SerializedName("Icons") val icons: Icons,
    @SerializedName("AppIcon") val appIcon: AppIcon,
    val consent_screen: ConsentScreen? = null,
)
