/*
 * Holds a chat's type, URL, script, title and three extra strings, and is Serializable so it can
 * be put in an Intent or Bundle. ChatDefaults holds shared, mutable fallback values.
 */
package app.chat2

import java.io.Serializable

class ChatConfig(
    val chatType: ChatType,
    var url: String,
    var script: String,
    var title: String,
    var firstExtra: String,
    var secondExtra: String,
    var thirdExtra: String
) : Serializable {
    object ChatDefaults {
        var defaultType: ChatType = ChatType.WEBVIEW
        var defaultUrl = ""
        var defaultScript = ""
        var defaultTitle = ""
        var defaultExtra = ""
    }
}
