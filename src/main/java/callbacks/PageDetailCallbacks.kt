package callbacks

import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.GetAllPagesResponseList

/**
 * What the post paging source reports to the screen that shows the posts.
 */
interface PageDetailCallbacks {
    fun onUnauthorized()
    fun onPostAdded(post: GetAllPagesResponseList)
    fun onFilterLoaded(filter: ValueListFilter)
}
