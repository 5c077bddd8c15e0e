/*
 * Forwards each PagingData emission from the collected flow into the fragment's custPagesView
 * list, logging a debug line before every submission.
 */
package app.chat

import androidx.paging.PagingData
import com.appmysite.baselibrary.custompost.PostItem
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector

class ContentListCollector(val fragment: PageDetailFragment) : FlowCollector<PagingData<PostItem>> {
    override suspend fun emit(value: PagingData<PostItem>) {
        SentryLogcatAdapter.d("CustomApp", "Inside submit list")
        (fragment.binding).custPagesView.submitList(value)
    }
}
