package app.viewmodel

suspend fun SplashViewModel.splashGetSettingsCoroutine(parentKey: String) {
    settings.i(consentViewModel.getSettings(parentKey))
}
