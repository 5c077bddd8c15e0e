package config

/**
 * Admin session values for the "My Apps" screens.
 */
object AppData {
    var adminToken: String = ""
}
