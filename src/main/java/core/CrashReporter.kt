package core

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Sets up Firebase, which crash reports and push messages go through, from the project's
 * settings (the google_* string resources).
 */
object CrashReporter {
    fun init(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
