package config

/**
 * Process-wide app configuration. BASE_URL is set by util.applyEnvironment from the environment.
 */
object AppConfig {
    var environment: String = "live"
    var ENVIRONMENT: String = "live"
    var BASE_URL: String = ""
    var deviceId: String? = null
    var amsLogin: Boolean = false
    /** Language shown in the settings when none is stored or set by the settings. */
    var defaultLanguage: String = "English"
    /** The language picked in the language picker. */
    @JvmField var languageName: String = ""
}
