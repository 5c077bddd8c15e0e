package app.viewmodel

suspend fun PageDetailViewModel.splashGetPostDetailsCoroutine(parentKey: String, pageId: String) {
    postDetails.postValue(consentViewModel.getPostDetails(parentKey, pageId))
}
