/*
 * The query of an app list request: page and limit, search text and type.
 */
package app.sob.android.network.models

data class AllAppsModel(
    val page: Int,
    val limit: Int,
    val search: String,
    val type: String
)
