/*
 * Fetches details for one page id using the master token, posting to pagesDetails.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetPagesDetailsCoroutine(masterToken: String, pageId: String) {
    pagesDetails.postValue(repository.getPagesDetails(masterToken, pageId))
}
