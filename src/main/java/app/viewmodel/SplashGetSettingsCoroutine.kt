/*
 * Fetches settings using the master token and posts them to settings.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetSettingsCoroutine(masterToken: String) {
    settings.postValue(repository.getSettings(masterToken))
}
