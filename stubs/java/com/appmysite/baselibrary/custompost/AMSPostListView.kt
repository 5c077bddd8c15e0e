/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the post list. A bar with sort, filter, list and grid buttons over a paged list or a two-column
 * grid (the adapters the screen sets), with load more as the list scrolls, and a message for no
 * internet or an error that retries on a tap. Only the members that the app uses.
 */
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.sob.android.R
import app.ui.listeners.HomeClickListener
import app.ui.listeners.PostListClickListener

class AMSPostListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: PostListListener? = null
    @JvmField var gridMode = false
    var useLoadMore = false
    val viewContext: Context? = context
    var postListAdapter: PostListAdapter? = null
    var postGridAdapter: PostListAdapter? = null
    @JvmField var postLoader: PostLoader? = PostLoader { currentAdapter()?.retry() }
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    @JvmField var sortImageView: ImageView? = ImageView(context)
    @JvmField var filterImageView: ImageView? = ImageView(context)
    @JvmField var listButton: ImageView? = ImageView(context)
    @JvmField var gridButton: ImageView? = ImageView(context)
    var gridView: RecyclerView? = RecyclerView(context)
    var listView: RecyclerView? = RecyclerView(context)
    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val bar = LinearLayout(context)
        bar.gravity = Gravity.END
        val size = (40 * resources.displayMetrics.density).toInt()
        for ((button, icon) in listOf(
            sortImageView to R.drawable.menu_sort, filterImageView to R.drawable.menu_filter,
            listButton to R.drawable.menu_list, gridButton to R.drawable.menu_grid
        )) {
            button!!.setImageDrawable(loadDrawable(icon))
            bar.addView(button, LayoutParams(size, size))
        }
        sortImageView!!.setOnClickListener { listener?.onSortClick() }
        filterImageView!!.setOnClickListener { listener?.onFilterClick() }
        listButton!!.setOnClickListener(HomeClickListener(this, 1))
        gridButton!!.setOnClickListener {
            gridMode = true
            listButton?.setImageDrawable(loadDrawable(R.drawable.menu_list))
            gridButton?.setImageDrawable(loadDrawable(R.drawable.menu_grid_select))
            refreshLayout()
        }
        messageView.gravity = Gravity.CENTER
        messageView.setTextColor(Color.BLACK)
        messageView.setOnClickListener(PostListClickListener(this, 1))
        addView(topAdView)
        addView(bar)
        addView(progressBar)
        addView(messageView)
        addView(gridView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
        resetState()
        refreshLayout()
    }

    @JvmName("setPostListener")
    fun setListener(listener: PostListListener) {
        this.listener = listener
    }

    fun loadDrawable(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    private fun currentAdapter() = if (gridMode) postGridAdapter else postListAdapter

    internal fun onPostTapped(item: PostItem) {
        listener?.onPostClick(item)
    }

    // Only the adapter on show reports; the other one pages in the background.
    internal fun onLoadStates(states: CombinedLoadStates, fromGrid: Boolean) {
        if (fromGrid != gridMode) return
        when (val refresh = states.refresh) {
            is LoadState.Loading -> {
                startLoading(false)
                listener?.onStartLoading()
            }
            is LoadState.Error -> {
                progressBar.visibility = GONE
                showMessage((refresh.error.message ?: "Something went wrong") + "\nTap to retry")
                listener?.onStopLoading()
            }
            is LoadState.NotLoading -> {
                progressBar.visibility = GONE
                if (currentAdapter()?.itemCount == 0) showMessage("No posts found") else resetState()
                listener?.onStopLoading()
            }
        }
        if (states.append is LoadState.Loading) listener?.onLoadMoreState()
    }

    fun startLoading(isLoadMore: Boolean) {
        progressBar.visibility = VISIBLE
        if (!isLoadMore) messageView.visibility = GONE
    }

    fun resetState() {
        progressBar.visibility = GONE
        messageView.visibility = GONE
    }

    fun refreshLayout() {
        gridView?.visibility = if (gridMode) VISIBLE else GONE
        listView?.visibility = if (gridMode) GONE else VISIBLE
    }

    fun showList() {
        gridMode = false
        refreshLayout()
    }

    fun refreshList() {
        currentAdapter()?.refresh()
    }

    // The retry of the message: the screen loads its posts again.
    fun refresh() {
        resetState()
        listener?.onRetryClick()
    }

    fun showNoInternet() {
        progressBar.visibility = GONE
        showMessage("No internet connection\nTap to retry")
    }

    private fun showMessage(text: String) {
        messageView.text = text
        messageView.visibility = VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
