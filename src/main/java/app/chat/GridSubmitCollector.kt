package app.chat

import androidx.paging.PagingData
import app.posts.PostItem
import io.sentry.android.core.q0_2
import kotlinx.coroutines.flow.FlowCollector

class GridSubmitCollector(val fragment: PostBlogListFragment):
    FlowCollector<PagingData<PostItem>> {
    override suspend fun emit(value: PagingData<PostItem>) {
        if(fragment.postListView!!.gridAdapter !=null) {
            q0_2.b(
                "Base Library",
                "Inside Submit Grid"
            )
            fragment.postListView!!.gridAdapter!!.submitData(value)
        }
    }
}
