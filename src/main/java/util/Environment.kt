package util

import config.AppConfig

/**
 * The content server of each environment is a setting: the system property "app.baseUrl.<env>",
 * else "app.baseUrl", else the server on this machine.
 */
fun applyEnvironment(env: String) {
    AppConfig.BASE_URL = System.getProperty("app.baseUrl.$env")
        ?: System.getProperty("app.baseUrl", "http://127.0.0.1:8089/api/")
}
