/*
 * Shows a list of image URLs in a RecyclerView, with one ImageView per item inflated from
 * menu_gallery.
 */
package s5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R
import app.sob.android.network.response.Categories
import app.gradient.ShimmerImageLoader
import callbacks.ImageListener

/**
 * Of the constructor values, only itemList and context are read by the methods shown. The list is
 * indexed by position, so it should not change without notifying the adapter.
 */
class GalleryAdapter(
    private val itemList: ArrayList<String>, listeners: ImageListener,
    private val context: Context,
    private val onItemClicked: (Categories) -> Unit
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder?>() {
    class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val layout: View =
            LayoutInflater.from(parent.context).inflate(R.layout.menu_gallery, parent, false)
        return GalleryViewHolder(layout)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val imageUrl: String = itemList[position]
        // Loading runs on every bind, so a recycled holder is reloaded with the URL for its new
        // position.
        ShimmerImageLoader.loadImage(context, imageUrl, holder.imageView, 0)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

}
