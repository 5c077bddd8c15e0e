/*
 * Works like the grid collector but targets postListAdapter: each emitted PagingData is submitted
 * if that adapter exists and is ignored otherwise.
 */
package app.chat

import androidx.paging.PagingData
import com.appmysite.baselibrary.custompost.PostItem
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector

class ListSubmitCollector(val fragment: PostBlogListFragment) : FlowCollector<PagingData<PostItem>> {
	override suspend fun emit(pagingData: PagingData<PostItem>) {
		if(fragment.postListView!!.postListAdapter!=null) {
			SentryLogcatAdapter.d("Base Library", "Inside Submit list")
			fragment.postListView!!.postListAdapter!!.submitData(pagingData)
		}
	}
}
