package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllTagsCoroutine(parentKey: String) {
    tags.postValue(consentViewModel.getAllTags(parentKey))
}
