/*
 * Calls the repository's init API with the master token, posting the result to initApi.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetInitApiCoroutine(masterToken: String) {
    initApi.postValue(repository.getInitApi(masterToken))
}
