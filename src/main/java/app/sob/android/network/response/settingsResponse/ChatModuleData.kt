/*
 * Chat module settings: show-on-all-screens flag, Android API key, app id and chat URL.
 */
package app.sob.android.network.response.settingsResponse

data class ChatModuleData(
    val show_chat_on_all_screen: Int? = null,
    val android_api_key: String? = null,
    val android_app_id: String? = null,
    val chat_url: String? = null
)
