package app.viewmodel

suspend fun SplashViewModel.splashGetAllTagsCoroutine(parentKey: String) {
    tags.i(consentViewModel.getAllTags(parentKey))
}
