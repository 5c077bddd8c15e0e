package s5

import android.view.View
import api.ContentCache

/** The end icon of a search history entry removes that entry and saves the history. */
class SearchEndIconClickListener(
    private val adapter: SearchAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (position < adapter.itemList.size) {
            adapter.itemList.removeAt(position)
            ContentCache.saveSearchHistory(adapter.context, adapter.itemList)
            adapter.notifyDataSetChanged()
        }
    }
}
