package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllCategoriesCoroutine(parentKey: String) {
    categories.postValue(consentViewModel.getAllCategories(parentKey))
}
