/*
 * Fetches all tags using the master token and posts them to tags.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetAllTagsCoroutine(masterToken: String) {
    tags.postValue(repository.getAllTags(masterToken))
}
