package config

/**
 * Process-wide app configuration. BASE_URL is set by util.applyEnvironment from the environment.
 */
object AppConfig {
    // One environment under both names: a client login that sets it reaches the content server's URL.
    var environment: String
        get() = ENVIRONMENT
        set(value) { ENVIRONMENT = value }
    var ENVIRONMENT: String = "live"
    var BASE_URL: String = ""
    var deviceId: String? = null
    var amsLogin: Boolean = false

    // The web site that hosts the sign-in page (a setting), ending in "/".
    @JvmField
    var baseUrl: String = System.getProperty("app.webUrl", "http://localhost:8089/")

    // The push service that brings the web sign-in back to the app (a setting).
    @JvmField
    var pusherHost: String = System.getProperty("app.pusherHost", "localhost")

    // Stored when the user skips the getting-started screen.
    const val launchKey = "launchFlag"
    const val launchValue = "1"
    /** Language shown in the settings when none is stored or set by the settings. */
    var defaultLanguage: String = "English"
    /** The language picked in the language picker. */
    @JvmField var languageName: String = ""
}
