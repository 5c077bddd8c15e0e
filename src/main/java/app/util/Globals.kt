package app.util

/**
 * Names of the screens that the app reports.
 */
object Globals {
    const val SPLASH_SCREEN = "Splash Screen"
}
