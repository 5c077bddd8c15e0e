package app.viewmodel

suspend fun SplashViewModel.splashGetTokenCoroutine() {
    token.i(consentViewModel.getToken())
}
