/*
 * Passes pageId to the repository's post-details lookup and posts the result to postDetails.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetPostDetailsCoroutine(masterToken: String, pageId: String) {
    postDetails.postValue(repository.getPostDetails(masterToken, pageId))
}
