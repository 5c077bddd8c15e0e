package app.chat

import androidx.paging.PagingData
import app.posts.PostItem
import io.sentry.android.core.q0_2
import kotlinx.coroutines.flow.FlowCollector

class ListSubmitCollector(val fragment: PostBlogListFragment) : FlowCollector<PagingData<PostItem>> {
	override suspend fun emit(pagingData: PagingData<PostItem>) {
		if(fragment.postListView!!.listAdapter!=null) {
			q0_2.b("Base Library", "Inside Submit list")
			fragment.postListView!!.listAdapter!!.submitData(pagingData)
		}
	}
}
