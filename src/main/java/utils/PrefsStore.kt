package utils

import android.content.Context

/** Writes one string to the app's CMS_SHARED_PREFERENCES file. */
object PrefsStore {
    @JvmStatic
    fun putString(context: Context, value: String?, key: String) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }
}
