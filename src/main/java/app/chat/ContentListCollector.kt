package app.chat

import io.sentry.android.core.q0_2
import kotlinx.coroutines.flow.FlowCollector
import paging.PageData

class ContentListCollector(val fragment: PageDetailFragment) : FlowCollector<PageData> {
    override suspend fun emit(value: PageData) {
        q0_2.b("CustomApp", "Inside submit list")
        (fragment.binding).pagesView.submitList(value)
    }
}
