package splashscreen

import android.app.Activity
import app.sob.android.R

/**
 * The start screen before Android 12: the activity starts in the splash theme
 * (R.style.Theme_App_Starting) and install() hands it the app's theme for its content.
 */
open class SplashScreenB(val activity: Activity) {
    open fun install() {
        activity.setTheme(R.style.Theme_App)
    }
}
