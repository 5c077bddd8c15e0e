/*
 * A media reference that holds only a nullable source file string.
 */
package app.sob.android.network.response

data class MediaFile(
    val sourceFile: String? = null
)
