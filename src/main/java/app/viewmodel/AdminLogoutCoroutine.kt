package app.viewmodel

import session.AuthStore

suspend fun AdminViewModel.adminLogoutCoroutine() {
    logoutResult.i(
        api.logOut(
            HashMap<String, String>().apply {
                this["Authorization"] = "Bearer ${AuthStore.accessToken}"
                this["key"] = "YOUR_API_KEY"
                this["Content-Type"] = "application/json"
                this["X-App-Device-Type"] = "android"
            }
        )
    )
}
