/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the paged adapter of AMSPostListView's list and grid, its tap callbacks and its load-state
 * listeners. A row shows the post's picture, title and date; a tap goes to the view's listener.
 */
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

fun interface PostItemCallback {
    fun onItemClick(item: PostItem)
}

class PostListCallback(private val view: AMSPostListView) : PostItemCallback {
    override fun onItemClick(item: PostItem) = view.onPostTapped(item)
}

class PostGridCallback(private val view: AMSPostListView) : PostItemCallback {
    override fun onItemClick(item: PostItem) = view.onPostTapped(item)
}

class PostListStateListener(private val view: AMSPostListView) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) = view.onLoadStates(states, false)
}

class PostGridStateListener(private val view: AMSPostListView) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) = view.onLoadStates(states, true)
}

class PostListAdapter(
    private val context: Context,
    private val isGrid: Boolean,
    private val callback: PostItemCallback,
) : PagingDataAdapter<PostItem, PostListAdapter.PostViewHolder>(PostDiff) {

    class PostViewHolder(val row: LinearLayout, val image: ImageView, val title: TextView, val date: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(pad, pad, pad, pad)
        row.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 8))
        val title = TextView(context)
        title.textSize = if (isGrid) 15f else 17f
        title.setTextColor(Color.BLACK)
        val date = TextView(context)
        date.setTextColor(Color.DKGRAY)
        row.addView(title)
        row.addView(date)
        return PostViewHolder(row, image, title, date)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.image.visibility = if (item.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(holder.image).load(item.imageUrl).into(holder.image)
        holder.title.text = item.title
        holder.date.text = item.createdAt?.take(10)
        holder.row.setOnClickListener { callback.onItemClick(item) }
    }

    object PostDiff : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) =
            oldItem.id == newItem.id && oldItem.title == newItem.title
    }
}
