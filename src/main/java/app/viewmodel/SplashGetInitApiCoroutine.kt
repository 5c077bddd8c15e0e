package app.viewmodel

suspend fun PageDetailViewModel.splashGetInitApiCoroutine(parentKey: String) {
    initApi.postValue(consentViewModel.getInitApi(parentKey))
}
