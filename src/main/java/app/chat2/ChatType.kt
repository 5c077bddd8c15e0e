/*
 * Lists the chat kinds a ChatConfig can select; WEBVIEW is the ChatDefaults type.
 */
package app.chat2

enum class ChatType {
    WEBVIEW,
    CUSTOM_URL,
    CUSTOM_SCRIPT,
    LIVE_CHAT,
    ZENDESK_CHAT,
    INTERCOM_CHAT
}
