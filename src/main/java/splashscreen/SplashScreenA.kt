package splashscreen

import android.app.Activity

/**
 * The start screen from Android 12: the system shows the splash window from the starting theme;
 * the content then runs in the app's theme as before.
 */
class SplashScreenA(activity: Activity) : SplashScreenB(activity)
