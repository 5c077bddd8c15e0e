/*
 * Fetches a token from the repository without arguments and posts it to token.
 */
package app.viewmodel

suspend fun PageDetailViewModel.splashGetTokenCoroutine() {
    token.postValue(repository.getToken())
}
