/*
 * Init call response: an id and the init_updated_at string.
 */
package app.sob.android.network.response

data class InitApiResponse(
    val _id: String? = null,
    val init_updated_at: String? = null
)
