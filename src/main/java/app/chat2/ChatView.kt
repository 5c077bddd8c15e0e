/*
 * Contract for a view that takes a ChatConfig and a ChatIntentListener for the Intents it raises.
 */
package app.chat2

interface ChatView {

    fun setChatConfig(chatConfig: ChatConfig)

    fun setChatEventsListener(listener: ChatIntentListener)
}
