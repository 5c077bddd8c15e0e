/*
 * Fetches all categories using the master token and posts them to categories.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllCategoriesCoroutine(masterToken: String) {
    categories.postValue(repository.getAllCategories(masterToken))
}
