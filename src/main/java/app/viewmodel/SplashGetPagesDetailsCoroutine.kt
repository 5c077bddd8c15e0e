package app.viewmodel

suspend fun SplashViewModel.splashGetPagesDetailsCoroutine(parentKey: String, pageId: String) {
    pagesDetails.i(consentViewModel.getPagesDetails(parentKey, pageId))
}
