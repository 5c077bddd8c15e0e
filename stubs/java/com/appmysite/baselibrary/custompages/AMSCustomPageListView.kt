/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the page list view. A title bar, then the page tree it is given (app.listing.MenuAdapter, sub
 * pages indented under their parent), pull to refresh, a no-network and an error state. A tap on
 * a top-level page, a refresh and the title bar's left button go back to its ListingCallbacks.
 * Only the members that the app uses.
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
import app.listing.CategoryItem
import app.listing.ListingCallbacks
import app.listing.MenuAdapter
import app.listing.PageRefreshHandler
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener

class AMSCustomPageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var listener: ListingCallbacks? = null
    var viewContext: Context? = context
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    var imgTimeout: View? = message("No internet connection. Pull down to retry.")
    private val errorView = message("Something went wrong. Please try again later.")
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    private val titleBar = AMSTitleBar(context)
    private val list = RecyclerView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
                listener?.setLeftAction(button)
            }
        })
        list.layoutManager = LinearLayoutManager(context)
        swipeRefreshLayout!!.addView(list)
        swipeRefreshLayout!!.setOnRefreshListener(PageRefreshHandler(this))
        imgTimeout!!.visibility = GONE
        errorView.visibility = GONE
        addView(titleBar)
        addView(topAdView)
        addView(imgTimeout)
        addView(errorView)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottomAdView)
    }

    fun setPageListener(listener: ListingCallbacks) {
        this.listener = listener
    }

    fun setTitleHeading(title: String) {
        titleBar.setTitleBarHeading(title)
    }

    fun setLeftButton(button: AMSTitleBar.LeftButton) {
        titleBar.setLeftButton(button)
    }

    fun updateList(pages: List<CategoryItem>) {
        imgTimeout!!.visibility = GONE
        errorView.visibility = GONE
        swipeRefreshLayout!!.visibility = VISIBLE
        val adapter = MenuAdapter(pages, context, 0) { listener?.openCategory(it) }
        list.adapter = adapter
    }

    fun showNoNetwork() {
        swipeRefreshLayout!!.visibility = GONE
        errorView.visibility = GONE
        imgTimeout!!.visibility = VISIBLE
    }

    fun showError() {
        swipeRefreshLayout!!.visibility = GONE
        imgTimeout!!.visibility = GONE
        errorView.visibility = VISIBLE
    }

    private fun message(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setPadding(0, 48, 0, 48)
    }
}
