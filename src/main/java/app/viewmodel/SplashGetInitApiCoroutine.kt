package app.viewmodel

suspend fun SplashViewModel.splashGetInitApiCoroutine(parentKey: String) {
    initApi.i(consentViewModel.getInitApi(parentKey))
}
