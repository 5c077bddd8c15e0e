/*
 * Holds the app settings payload parsed from JSON. Snake_case properties match their JSON keys by
 * name, and @SerializedName maps camelCase properties, such as androidPermissions, to keys like
 * android_permissions.
 */
package app.sob.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

/**
 * Nullable sections with defaults let callers of the constructor leave them out. cms_settings is
 * typed Any?, so its structure is not checked. The var fields can be reassigned after parsing,
 * while the val fields cannot.
 */
data class SettingsResponse(
    val _id: String,
    val app_id: Int,
    val appearance: Appearance? = null,
    val aws_directory: AwsDirectory? = null,
    val aws_url: String,
    val billing: Billing? = null,
    val client_id: Int,
    val created_at: String,
    val web_view_settings: WebViewSettingsData,
    @SerializedName(value = "general")
    val general: GeneralData?,
    val service: Int,
    val service_type: Int,
    val updated_at: String,
    val init_updated_at: String? = null,
    val user_id: Int,
    var cms_settings: Any?,
    var post_settings: PostSettings? = PostSettings(),
    var app_monetization: AppMonetization? = null,
    @SerializedName(value = "android_permissions")
    var androidPermissions: AndroidPermissions? = AndroidPermissions(),
    @SerializedName(value = "app_monetization_data")
    var appMonetizationData: AdsData? = null,
    @SerializedName(value = "app_monetization_settings")
    var appMonetizationSettings: AppMonetizationSettings? = AppMonetizationSettings(),
    @SerializedName(value = "implementation_version")
    var implementationVersion: String? = null,
)
