/*
 * Fetches all pages using the master token and posts them to pages.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllPagesCoroutine(masterToken: String) {
    pages.postValue(repository.getAllPages(masterToken))
}
