package app.chat

import androidx.lifecycle.Observer
import app.sob.android.R
import data.ContentCache

class SortObserver internal constructor(
    private val owner: PostBlogListFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val sortL = value as ContentCache.SortOrder
        if (owner.sortOpened) {
            owner.pendingRefresh = true
            io.sentry.android.core.q0_2.b("CustomApp", "Latest Sort Called")
            owner.sortOrder = sortL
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
