/*
 * Shows search strings as rows inflated from menu_search_list. Each row has a text label and an
 * end icon, and each gets its own click listener.
 */
package s5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R

/**
 * itemList, context and onItemClicked are public, so the listener objects that receive this
 * adapter can reach them.
 */
class SearchAdapter(
    val itemList: ArrayList<String>,
    val context: Context,
    val onItemClicked: (String) -> Unit
) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder?>() {

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.findViewById(R.id.txt_search)
        val endIcon: ImageView = itemView.findViewById(R.id.img_search_end)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val layout: View =
            LayoutInflater.from(parent.context).inflate(R.layout.menu_search_list, parent, false)
        return SearchViewHolder(layout)
    }

    /**
     * New listeners are created on each bind. The text listener receives the string itself, while
     * the end icon listener receives the position instead.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val searchText: String = itemList[position]
        holder.nameText.text = searchText
        holder.nameText.setOnClickListener(SearchItemClickListener(this, searchText, 0))
        holder.endIcon.setOnClickListener(SearchEndIconClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
