/*
 * Sends a logout request carrying the stored admin bearer token and JSON headers, then posts the
 * response to logoutResult from the calling coroutine.
 */
package app.viewmodel

import config.AppData

suspend fun AdminViewModel.adminLogoutCoroutine() {
    logoutResult.postValue(
        api.logout(
            HashMap<String, String>().apply {
                this["Authorization"] = "Bearer ${AppData.adminToken}"
                this["key"] = "YOUR_API_KEY"
                this["Content-Type"] = "application/json"
                this["X-App-Device-Type"] = "android"
            }
        )
    )
}
