/*
 * Reacts to a new attribute list only while the owning post list fragment has its filter marked
 * open. It stores the list in the owner's pending filter, reloads the sorted post data and clears
 * the open flag. It then swaps the filter icon to show whether any attribute has a selection.
 */
package app.chat

import androidx.lifecycle.Observer
import app.sob.android.R
import app.sob.android.network.models.AttributeValues

class AttributeListObserver internal constructor(
    private val owner: PostBlogListFragment,
) : Observer<Any?> {
    override fun onChanged(
        value: Any?,
    ) {
        val attributeList = value as ArrayList<AttributeValues>
        // Updates that arrive while filterOpened is false are ignored entirely.
        if (owner.filterOpened) {
            io.sentry.android.core.SentryLogcatAdapter.d("Base Library", "-----" + attributeList.size)
            owner.pendingFilter.attributeList = attributeList
            owner.getPostDataSort()
            owner.filterOpened = false
            // The selected icon is used if at least one attribute has a non-empty selection; for
            // example, selection sizes 0, 2 and 0 give menu_filter_select.
            var isFilterChecked = false
            for (attributeValues in attributeList) {
                if (attributeValues.selectedAttributeList.size > 0) {
                    isFilterChecked = true
                }
            }
            if (isFilterChecked) {
                // postListView must already be set here, or the !! throws.
                val postListView = owner.postListView!!
                postListView.filterImageView?.setImageDrawable(
                    postListView
                        .loadDrawable(
                            R.drawable.menu_filter_select
                        )
                )
            } else {
                val postListView = owner.postListView!!
                postListView.filterImageView?.setImageDrawable(
                    postListView
                        .loadDrawable(
                            R.drawable.menu_filter
                        )
                )
            }
        }
    }
}
