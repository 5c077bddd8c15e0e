package app.theme

import android.content.Context

/**
 * The app's stored values, in the CMS_SHARED_PREFERENCES file. A missing value reads as "0".
 */
object SharedPrefsHelper {
    private const val FILE = "CMS_SHARED_PREFERENCES"

    fun getString(context: Context, key: String): String =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "0").toString()

    fun putValue(context: Context, value: String, key: String) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun remove(context: Context, key: String) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
