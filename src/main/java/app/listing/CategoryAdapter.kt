/*
 * RecyclerView adapter that binds each CategoryItem to a row showing its title, with an arrow that
 * appears only when the item has children. A tap on the row goes to the listener's
 * onCategoryChanged and then rebinds the whole list, while a tap on the arrow goes to
 * onCategoryOpened. The listener is a mutable field that is read when a tap happens, so it can be
 * set after binding.
 */
package app.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R

class CategoryAdapter(
    context: Context,
    val itemList: List<CategoryItem>,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    var listener: CategoryListener? = null

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_menu_categ_name)
        val container: LinearLayout = itemView.findViewById(R.id.lay_menu_categ_name)

        init {
            // Present in the layout but not used by the holder.
            val categoryImage: ImageView = itemView.findViewById(R.id.iv_category)
            val rootLayout: RelativeLayout = itemView.findViewById(R.id.rootMain)
        }

        val arrowView: ImageView = itemView.findViewById(R.id.dataItemArrow)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_category_menu, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = itemList[position]
        holder.nameView.text = item.title
        // Null and empty children both count as no sub-items; GONE also frees the arrow's space in
        // the row.
        val hasSubItems = item.children != null && item.children!!.isNotEmpty()
        holder.arrowView.visibility = if (hasSubItems) {
            View.VISIBLE
        } else View.GONE
        // The handlers are set again on every bind, so a recycled holder reports the item now at
        // its position.
        holder.container.setOnClickListener {
            listener?.onCategoryChanged(item)
            // Runs after the listener, so every visible row is rebound with the state the listener
            // left.
            notifyDataSetChanged()
        }
        holder.arrowView.setOnClickListener {
            listener?.onCategoryOpened(item)
        }
    }
}
