package api

import app.sob.android.network.response.ErrorBody

sealed class ResultWrapper<out T> {
	data class Success<out T>(val value: T) : ResultWrapper<T>()
	/**
	 * Failure is typed Nothing, so it fits any ResultWrapper<T>.
	 */
	data class Failure(
		val isNetworkError: Boolean,
		val errorCode: Int?,
		val errorBody: ErrorBody?
	) : ResultWrapper<Nothing>() {
		// The server answers 419 to a master token it doesn't accept.
		val isUnauthorized get() = errorCode == 419
	}
}
