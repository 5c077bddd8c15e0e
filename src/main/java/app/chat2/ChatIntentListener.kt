/*
 * Callback that receives Intents from chat code; ChatWebChromeClient hands its file chooser Intent
 * here.
 */
package app.chat2

import android.content.Intent

interface ChatIntentListener {
    fun openIntent(intent: Intent)
}
