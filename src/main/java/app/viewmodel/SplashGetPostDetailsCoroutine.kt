package app.viewmodel

suspend fun SplashViewModel.splashGetPostDetailsCoroutine(parentKey: String, pageId: String) {
    postDetails.i(consentViewModel.getPostDetails(parentKey, pageId))
}
