// Stand-in for the maker's chat library (com.appmysite.chatlibrary), which can't be had. Web chats load in an
// AMSChatWebView; the Intercom messenger (a sign-in service of its own) is not rebuilt: it is only recorded.
package com.appmysite.chatlibrary

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import app.chat2.ChatConfig
import app.chat2.ChatIntentListener
import app.chat2.ChatType
import app.chat2.ChatView

class AMSChatViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ChatView {
    private var config: ChatConfig? = null
    var startedIntercom: String? = null
    val chatWebView = AMSChatWebView(context)

    init {
        addView(chatWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setChatConfig(chatConfig: ChatConfig) {
        config = chatConfig
    }

    override fun setChatEventsListener(listener: ChatIntentListener) {
        chatWebView.setChatEventsListener(listener)
    }

    /** Starts the configured chat for the activity (Intercom's messenger is recorded, not opened). */
    fun startChat(activity: Activity, owner: Activity) {
        val config = config ?: return
        if (config.chatType == ChatType.INTERCOM_CHAT) {
            startedIntercom = config.secondExtra
            Log.i("AMSChatView", "Intercom chat for app ${config.secondExtra}")
        } else {
            chatWebView.setChatConfig(config)
        }
    }

    /** Loads the chat: the web chat page, or Intercom for the given app id and key. */
    fun loadChat(appId: String?, apiKey: String?) {
        val config = config
        if (config == null || config.chatType == ChatType.INTERCOM_CHAT) {
            startedIntercom = appId
            Log.i("AMSChatView", "Intercom chat for app $appId")
        } else {
            chatWebView.setChatConfig(config)
        }
    }
}
