/*
 * Token response; access_token defaults to an empty string, not null.
 */
package app.sob.android.network.response

data class MasterTokenResponse(
    val access_token: String = ""
)
