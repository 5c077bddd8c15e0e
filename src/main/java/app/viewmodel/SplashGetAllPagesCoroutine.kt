package app.viewmodel

suspend fun SplashViewModel.splashGetAllPagesCoroutine(pageType: String) {
    pages.i(consentViewModel.getAllPages(pageType))
}
