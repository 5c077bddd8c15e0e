/*
 * Applies a sort order chosen while the post list's sort panel is open. It flags a pending
 * refresh, stores the order, reloads the sorted posts, clears the open flag and shows the selected
 * sort icon.
 */
package app.chat

import androidx.lifecycle.Observer
import app.sob.android.R
import api.ContentCache

class SortObserver internal constructor(
    private val owner: PostBlogListFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val sortOrder = value as ContentCache.SortOrder
        // Emissions that arrive while sortOpened is false are ignored.
        if (owner.sortOpened) {
            owner.pendingRefresh = true
            io.sentry.android.core.SentryLogcatAdapter.d("CustomApp", "Latest Sort Called")
            owner.sortOrder = sortOrder
            owner.getPostDataSort()
            owner.sortOpened = false

            val postListView = owner.postListView!!
            postListView.sortImageView?.setImageDrawable(
                postListView
                    .loadDrawable(
                        R.drawable.menu_sort_select
                    )
            )
        }
    }
}
