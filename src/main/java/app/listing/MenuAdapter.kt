/*
 * Shows a tree of CategoryItem nodes as nested RecyclerViews, with one MenuAdapter per tree level.
 * When a row's children list is non-empty, binding it builds a new MenuAdapter for those children
 * one depth deeper and attaches it to the row's inner list. The new adapter gets the current
 * listener, so the listener must be set before rows are bound. Root rows report clicks through
 * onItemClicked; nested rows report through a SubItemClickAction.
 */
package app.listing

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R

class MenuAdapter(
    val items: List<CategoryItem>,
    private val context: Context,
    private val depth: Int,
    private val onItemClicked: (CategoryItem) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    /**
     * Replaced each time a row with children is bound, so it holds only the latest child adapter.
     */
    var subAdapter: MenuAdapter? = null
    var listener: CategoryListener? = null

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_page_menu, parent, false))
    // Manually bind the data to the views
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]

        // At depth 0 a null title leaves the text null, and any other title is stripped of HTML
        // markup.
        if (depth == 0) {
            holder.title.text = item.title?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }
        } else {
            // One "- " per nesting level in front of the item text
            var subString = ""
            for (i in 0 until depth) {
                subString += "- "
            }
            // For example, depth 2 and title "Shoes" give "- - Shoes" before the markup is
            // stripped.
            val text = subString + item.title
            holder.title.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
        }
        // A null or empty children list hides the inner list.
        if (item.children != null && item.children!!.isNotEmpty()) {
            holder.subRecycler.visibility = View.VISIBLE
            // Recursively bind data to the nested views
            val subItemClick = SubItemClickAction(item.children!!, position)
            subAdapter = MenuAdapter(item.children!!, context, depth+1, subItemClick)
            holder.subRecycler.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = true
                subAdapter!!.listener = this@MenuAdapter.listener
                adapter = subAdapter
            }
        } else {
            // A recycled holder may still show a nested list from an earlier row, so it is hidden
            // explicitly.
            holder.subRecycler.visibility = View.GONE
        }
        // The click handler uses the position captured at bind time.
        holder.rootLayout.setOnClickListener { v ->
            onItemClicked(items[position])
        }
    }

    /**
     * The inflated layout must contain all three of these view ids.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tv_menu_item_name)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.rootMain)
        val subRecycler: RecyclerView = itemView.findViewById(R.id.menu_sub_recycler)
    }
}
