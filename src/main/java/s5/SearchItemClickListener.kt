package s5

import android.view.View

/** A tap on a search history entry searches it again. */
class SearchItemClickListener(
    private val adapter: SearchAdapter,
    private val item: String,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClicked(item)
    }
}
