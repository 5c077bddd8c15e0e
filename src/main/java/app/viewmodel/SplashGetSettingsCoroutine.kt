package app.viewmodel

suspend fun PageDetailViewModel.splashGetSettingsCoroutine(parentKey: String) {
    settings.postValue(consentViewModel.getSettings(parentKey))
}
