package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllPagesCoroutine(pageType: String) {
    pages.postValue(consentViewModel.getAllPages(pageType))
}
