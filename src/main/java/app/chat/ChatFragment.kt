/*
 * Shows a chat view configured from the first active customer-support module in the cached
 * settings. An "intercom" module gives Intercom chat with the module's app id and key; any other
 * module uses its chat URL or the default one. The fragment registers as the view's events
 * listener, so a file picker the chat asks for is started through openIntent. The picker's result
 * is handed back to the chat web view in onActivityResult.
 */
package app.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import api.ContentCache
import app.chat2.ChatConfig
import app.chat2.ChatIntentListener
import app.chat2.ChatType
import app.sob.android.R
import com.appmysite.chatlibrary.AMSChatViewImpl

/**
 * The chat screen (the chat tab and the floating chat icon): loads the active customer-support module
 * of the settings into the chat view, Intercom by its app id and key, else the module's chat page.
 */
class ChatFragment : Fragment(), ChatIntentListener {
    var chatView: AMSChatViewImpl? = null
    var appId: String? = null
    var apiKey: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        chatView = view.findViewById(R.id.chat_view)
        // ContentCache.instance must be set before this runs. With no settings, module is null,
        // which gives CUSTOM_URL with the default URL and an empty id and key.
        val modules = ContentCache.instance!!.getSettings(requireContext())
            ?.billing?.subscription_add_ons?.customer_support_modules
        // Only the first module with status 1 is used; any others are ignored.
        val module = modules?.data?.firstOrNull { it.module_status == 1 }
        appId = module?.module_data?.android_app_id
        apiKey = module?.module_data?.android_api_key
        val type = if (module?.module == "intercom") ChatType.INTERCOM_CHAT else ChatType.CUSTOM_URL
        chatView!!.setChatConfig(
            ChatConfig(
                type,
                module?.module_data?.chat_url ?: ChatConfig.ChatDefaults.defaultUrl,
                ChatConfig.ChatDefaults.defaultScript,
                ChatConfig.ChatDefaults.defaultTitle,
                ChatConfig.ChatDefaults.defaultExtra,
                appId ?: "",
                apiKey ?: "",
            ),
        )
        chatView!!.setChatEventsListener(this)
        chatView!!.loadChat(appId, apiKey)
        return view
    }

    override fun openIntent(intent: Intent) {
        startActivityForResult(intent, FILE_CHOOSER)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER) {
            val web = chatView!!.chatWebView
            // A cancelled pick gives null. A returned URI is passed on; otherwise the camera image
            // URI the web view recorded is passed, if it has one.
            val result = when {
                resultCode != android.app.Activity.RESULT_OK -> null
                data?.data != null -> arrayOf(data.data!!)
                else -> web.cameraImageUri?.let { arrayOf(it) }
            }
            // The web view is answered even with null, so its pending chooser always gets a reply.
            web.onFileChooserResult(result)
        }
    }

    companion object {
        /**
         * This request code ties onActivityResult back to the picker that openIntent started.
         */
        const val FILE_CHOOSER = 5
    }
}
