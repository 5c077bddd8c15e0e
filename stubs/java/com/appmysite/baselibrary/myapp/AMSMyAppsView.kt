/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the admin's app list. A search box, list/grid, back, web site and log-out buttons, and the
 * apps that the caller pages into mainListAdapter or mainGridAdapter; a tap on an app, a search
 * and each button are reported to the MyAppsViewListener. Only the members that the app uses.
 */
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField var myAppsListener: MyAppsViewListener? = null
    val mainListAdapter = AppAdapter(false)
    val mainGridAdapter = AppAdapter(true)
    private val searchBox = EditText(context)
    @JvmField var searchText: TextView? = searchBox
    private val recycler = RecyclerView(context)
    @JvmField var layoutType = 1
    private val grid get() = layoutType != 1

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.addView(button("Back") { myAppsListener?.navigateToMain() })
        searchBox.hint = "Search"
        searchBox.isSingleLine = true
        searchBox.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchBox.setOnEditorActionListener { _, _, _ ->
            val text = searchBox.text.toString()
            if (text.isEmpty()) myAppsListener?.clearSearch() else myAppsListener?.onSearchSubmit(text)
            currentAdapter().refresh()
            true
        }
        bar.addView(searchBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(button("Grid") {
            layoutType = if (grid) 1 else 2
            (it as Button).text = if (grid) "List" else "Grid"
            showAdapter()
            if (grid) myAppsListener?.setupGridView() else myAppsListener?.setupListView()
        })
        bar.addView(button("Web") { myAppsListener?.openWebsite() })
        bar.addView(button("Log out") { myAppsListener?.onLogoutClick() })
        addView(bar)
        showAdapter()
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setListener(myAppsListener: MyAppsViewListener) {
        this.myAppsListener = myAppsListener
    }

    private fun currentAdapter() = if (grid) mainGridAdapter else mainListAdapter

    private fun showAdapter() {
        recycler.layoutManager = if (grid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        recycler.adapter = currentAdapter()
    }

    private fun button(label: String, onClick: (View) -> Unit) = Button(context).apply {
        text = label
        setOnClickListener(onClick)
    }

    inner class AppAdapter(private val gridStyle: Boolean) :
        PagingDataAdapter<AppItem, AppHolder>(AppDiff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
            val row = LinearLayout(parent.context)
            row.orientation = if (gridStyle) VERTICAL else HORIZONTAL
            row.gravity = Gravity.CENTER
            val pad = (12 * resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            row.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val icon = ImageView(parent.context)
            row.addView(icon, LayoutParams(pad * 4, pad * 4))
            val name = TextView(parent.context)
            name.setTextColor(Color.BLACK)
            name.setPadding(pad, 0, pad, 0)
            row.addView(name)
            return AppHolder(row, icon, name)
        }

        fun resetSearch() = refresh()

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            val item = getItem(position) ?: return
            holder.name.text = item.name
            if (item.image != null) Glide.with(holder.icon).load(item.image).into(holder.icon)
            holder.itemView.setOnClickListener { myAppsListener?.onAppClick(item) }
        }
    }

    class AppHolder(view: View, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)

    private object AppDiff : DiffUtil.ItemCallback<AppItem>() {
        override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem) =
            oldItem.name == newItem.name && oldItem.image == newItem.image
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
