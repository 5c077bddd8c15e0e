/*
 * A selectable id and name pair, both mutable and nullable.
 */
package app.sob.android.network.response

data class Values(
    var id: String? = null,
    var name: String? = null
)
