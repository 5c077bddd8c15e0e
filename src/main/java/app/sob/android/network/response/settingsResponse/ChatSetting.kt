/*
 * Floating chat icon and settings-link options: Int show flags, icon name and type, link text, and
 * background and icon colors as ButtonColorObject.
 */
package app.sob.android.network.response.settingsResponse

data class ChatSetting(
    val showFloatingChatIcon: Int? = null,
    val floatingChatIconName: String? = null,
    val floatingChatIconBgColorObject: ButtonColorObject? = null,
    val floatingChatIconColorObject: ButtonColorObject? = null,
    val floatingChatIconType: String? = null,
    val showChatLinkInSettings: Int? = null,
    val chatLinkTextInSettings: String? = null
)
