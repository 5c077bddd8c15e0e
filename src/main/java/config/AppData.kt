package config

/**
 * Admin session values for the "My Apps" screens.
 */
object AppData {
    var adminToken: String = ""

    // The admin server (a setting), ending in "/".
    var apiUrl: String = System.getProperty("app.adminUrl", "http://localhost:8089/api/")

    // The maker's web sites for the default app (settings).
    var amsBaseUrl: String = System.getProperty("app.amsBaseUrl", "0")
    var amsAppUrl: String = System.getProperty("app.amsAppUrl", "0")
}
