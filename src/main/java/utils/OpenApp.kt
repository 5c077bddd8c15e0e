package utils

import android.content.Context
import app.theme.SharedPrefsHelper
import api.ContentCache

/**
 * Switches the app to another client app: its id and secret are stored and the master token
 * dropped, so the next start signs in for that app. "0" means the app's own default.
 */
fun Context.openApp(clientId: String, clientSecret: String) {
    SharedPrefsHelper.putValue(this, clientId, "client_id")
    SharedPrefsHelper.putValue(this, clientSecret, "client_secret")
    SharedPrefsHelper.remove(this, "masterToken")
    ContentCache.instance!!.masterToken = null
}
