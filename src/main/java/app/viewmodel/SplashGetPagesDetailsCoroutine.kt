package app.viewmodel

suspend fun PageDetailViewModel.splashGetPagesDetailsCoroutine(parentKey: String, pageId: String) {
    pagesDetails.postValue(consentViewModel.getPagesDetails(parentKey, pageId))
}
