/*
 * Application class: after the base setup, it opens the private preferences store kept in prefs
 * for the process lifetime, then starts CrashReporter with this application.
 */
package app.sob.android

import android.content.Context
import android.content.SharedPreferences
import core.BaseApplication
import core.CrashReporter

class MainApplication : BaseApplication() {

    lateinit var prefs: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        prefs = applicationContext.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE)
        prefs.getString("AMS_CLIENT_ID", "")
        prefs.getString("AMS_CLIENT_SECRET", "")




        CrashReporter.init(this)

    }

}
