package api

import app.sob.android.network.response.ErrorBody

sealed class ResultWrapper<out T> {
	data class SuccessResult<out T>(val data: T) : ResultWrapper<T>()
	/**
	 * ErrorResult carries no value, so it fits any ResultWrapper<T>.
	 */
	data class ErrorResult<out T>(
		val isNetworkError: Boolean,
		val code: Int?,
		val body: ErrorBody?
	) : ResultWrapper<T>() {
		// The server answers 419 to a master token it doesn't accept.
		val isUnauthorized get() = code == 419
	}
}
