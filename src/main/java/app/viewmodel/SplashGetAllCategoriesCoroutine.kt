package app.viewmodel

suspend fun SplashViewModel.splashGetAllCategoriesCoroutine(parentKey: String) {
    categories.i(consentViewModel.getAllCategories(parentKey))
}
