/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a titled list of categories or tags (rows of app.listing.CategoryAdapter) with pull to refresh.
 * A row tap opens the item, its arrow the item's sub-level; no internet or an error shows a
 * message that retries on a tap. Only the members that the app uses.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listing.CategoryAdapter
import app.listing.CategoryCallbacks
import app.listing.CategoryItem
import app.listing.CategoryListener
import app.listing.ListingCallbacks
import app.listing.RefreshTaskHandler
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener

class AMSCustomCategoryListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), CategoryListener, TitleBarListener {

    var listener: ListingCallbacks? = null
    val viewContext: Context? = context
    private val titleBar = AMSTitleBar(context)
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    private val recyclerView = RecyclerView(context)
    var imgTimeout: View? = TextView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        titleBar.setTitleBarListener(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        swipeRefreshLayout!!.addView(recyclerView)
        swipeRefreshLayout!!.setOnRefreshListener(RefreshTaskHandler(this))
        (imgTimeout as TextView).gravity = Gravity.CENTER
        (imgTimeout as TextView).setTextColor(Color.BLACK)
        imgTimeout!!.visibility = GONE
        imgTimeout!!.setOnClickListener {
            imgTimeout!!.visibility = GONE
            listener?.onRetry()
        }
        addView(titleBar)
        addView(imgTimeout)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setPageListener(listener: ListingCallbacks) {
        this.listener = listener
    }

    fun setTitleHeading(title: String) = titleBar.setTitleBarHeading(title)

    fun setLeftButton(button: AMSTitleBar.LeftButton) = titleBar.setLeftButton(button)

    fun updateList(items: List<CategoryItem>) {
        imgTimeout!!.visibility = GONE
        val adapter = CategoryAdapter(context, items)
        adapter.listener = this
        recyclerView.adapter = adapter
    }

    fun showNoNetwork() = showMessage("No internet connection\nTap to retry")

    fun showError() = showMessage("Something went wrong\nTap to retry")

    private fun showMessage(text: String) {
        (imgTimeout as TextView).text = text
        imgTimeout!!.visibility = VISIBLE
    }

    override fun onCategoryChanged(item: CategoryItem) {
        listener?.openCategory(item)
    }

    override fun onCategoryOpened(item: CategoryItem) {
        (listener as? CategoryCallbacks)?.onCategorySelected(item)
    }

    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        listener?.setLeftAction(button)
    }
}
