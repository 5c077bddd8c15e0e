/*
 * Collects paged posts and submits each PagingData to the grid adapter of the fragment's post list
 * view. An emission is dropped while that adapter is null, and a null postListView throws.
 */
package app.chat

import androidx.paging.PagingData
import com.appmysite.baselibrary.custompost.PostItem
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector

class GridSubmitCollector(val fragment: PostBlogListFragment):
    FlowCollector<PagingData<PostItem>> {
    override suspend fun emit(value: PagingData<PostItem>) {
        if(fragment.postListView!!.postGridAdapter !=null) {
            SentryLogcatAdapter.d(
                "Base Library",
                "Inside Submit Grid"
            )
            fragment.postListView!!.postGridAdapter!!.submitData(value)
        }
    }
}
