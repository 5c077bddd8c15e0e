/*
 * An error response body with an optional message text.
 */
package app.sob.android.network.response

data class ErrorBody(
    val message: String? = null
)
