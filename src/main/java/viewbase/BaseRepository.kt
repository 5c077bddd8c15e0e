/*
 * Runs a suspending API call on the IO dispatcher and turns the outcome into a ResultWrapper.
 * Success wraps the returned value. Every Throwable from the call is caught and mapped to an
 * ErrorResult: the first flag is true only for timeouts, and the status code and parsed error body
 * are filled in only for HTTP errors.
 */
package viewbase

import app.sob.android.network.response.ErrorBody
import com.google.gson.Gson
import api.ResultWrapper
import io.sentry.android.core.SentryLogcatAdapter
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

abstract class BaseRepository {

    companion object {
        /**
         * A CancellationException is also a Throwable, so it lands in the else branch as an
         * ErrorResult instead of propagating.
         */
        suspend fun <T> safeApiCall(
            apiCall: suspend () -> T
        ): ResultWrapper<T> {
            return withContext(Dispatchers.IO) {
                try {
                    ResultWrapper.SuccessResult(apiCall.invoke())
                } catch (throwable: Throwable) {
                    // Every failure's stack trace is printed before it is classified.
                    throwable.printStackTrace()
                    when (throwable) {
                        is HttpException -> {
                            try {
                                // Parses the HTTP error body as ErrorBody. A missing response or
                                // body, or unparsable JSON, falls into the catch below, which
                                // keeps the status code.
                                val errorBody = Gson().fromJson(
                                    throwable.response()?.errorBody()!!.string(),
                                    ErrorBody::class.java
                                )
                                ResultWrapper.ErrorResult(
                                    false,
                                    throwable.code(),
                                    errorBody
                                )
                            } catch (ex: Exception) {
                                // Logs the original HTTP exception, not the parsing failure that
                                // led here.
                                SentryLogcatAdapter.d(
                                    "----->",
                                    "${throwable.toString()}"
                                )
                                ResultWrapper.ErrorResult(
                                    false,
                                    throwable.code(),
                                    null
                                )
                            }
                        }
                        is SocketTimeoutException -> {
                            // A timeout is the only case that passes true, and it carries no
                            // status code or body.
                            ResultWrapper.ErrorResult(
                                true,
                                null,
                                null
                            )
                        }
                        else -> {
                            // Any other throwable is logged and becomes false with no code or
                            // body.
                            SentryLogcatAdapter.d(
                                "------->",
                                "${throwable.toString()}"
                            )
                            ResultWrapper.ErrorResult(
                                false,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
