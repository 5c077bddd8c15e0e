/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the page and post detail view. A title bar, then each PageState block of the registry it is
 * given, in key order, as a plain view by its columns code, then the related posts; pull to
 * refresh, a no-network and an error state. Taps go back to its ListingCallbacks. Only the
 * members that the app uses.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.core.widget.NestedScrollView
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listing.CategoryNode
import app.listing.ListingCallbacks
import app.listing.ListingContent
import app.listing.PageState
import app.listing.PageStateRegistry
import app.listing.TargetedCallback
import com.appmysite.baselibrary.custompost.PostItem
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener
import com.bumptech.glide.Glide
import terms.TermItem

class AMSCustomPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var listener: ListingCallbacks? = null
    var viewContext: Context? = context
    var tagTextColor: Int = Color.WHITE
    var tagBackgroundColor: Int = Color.rgb(0x1A, 0x73, 0xE8)
    var typeface: TextStyle = TextStyle.Default
    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    val imgTimeout: View = message("No internet connection. Pull down to retry.")
    private val errorView = message("Something went wrong. Please try again later.")
    val topAdView = LinearLayout(context)
    val bottomAdView = LinearLayout(context)
    private val titleBar = AMSTitleBar(context)
    private val blocks = LinearLayout(context)
    private val relatedHeading = TextView(context)
    private val relatedAdapter = RelatedPostsAdapter()
    var registry: PageStateRegistry? = null
        private set

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
                listener?.setLeftAction(button)
            }

            override fun onRightButtonClick(button: AMSTitleBar.RightButton) {
                listener?.setRightAction(button)
            }

            override fun onSearchQuery(query: String) {}
        })
        blocks.orientation = VERTICAL
        relatedHeading.text = "Related posts"
        relatedHeading.textSize = 18f
        relatedHeading.setTypeface(null, Typeface.BOLD)
        relatedHeading.visibility = GONE
        val relatedList = RecyclerView(context)
        relatedList.layoutManager = LinearLayoutManager(context)
        relatedList.isNestedScrollingEnabled = false
        relatedList.adapter = relatedAdapter
        val column = LinearLayout(context)
        column.orientation = VERTICAL
        column.setPadding(dp(12), 0, dp(12), dp(12))
        column.addView(blocks)
        column.addView(relatedHeading)
        column.addView(relatedList)
        val scroll = NestedScrollView(context)
        scroll.addView(column)
        swipeRefreshLayout!!.addView(scroll)
        swipeRefreshLayout!!.setOnRefreshListener(TargetedCallback(this))
        imgTimeout.visibility = GONE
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

    fun setLeftButton(button: AMSTitleBar.LeftButton) {
        titleBar.setLeftButton(button)
    }

    fun setViewAdapter(registry: PageStateRegistry) {
        this.registry = registry
    }

    /** Shows the blocks of the registry set last, in the order of their keys. */
    fun render() {
        imgTimeout.visibility = GONE
        errorView.visibility = GONE
        swipeRefreshLayout!!.visibility = VISIBLE
        blocks.removeAllViews()
        val states = registry?.states ?: return
        for (key in states.keys.sorted()) {
            blockView(states[key]!!)?.let { blocks.addView(it) }
        }
    }

    fun showRelatedPosts() {
        relatedHeading.visibility = VISIBLE
    }

    suspend fun submitList(data: PagingData<PostItem>) {
        relatedAdapter.submitData(data)
    }

    fun showNoNetwork() {
        swipeRefreshLayout!!.visibility = GONE
        errorView.visibility = GONE
        imgTimeout.visibility = VISIBLE
    }

    fun showError() {
        swipeRefreshLayout!!.visibility = GONE
        imgTimeout.visibility = GONE
        errorView.visibility = VISIBLE
    }

    private fun blockView(state: PageState): View? = when (state.columns) {
        1, 2, 3, 6 -> text(state)
        5 -> gallery(state)
        7 -> Button(context).apply {
            text = state.title
            isAllCaps = false
            setOnClickListener { listener?.showPageDetail(state) }
        }
        8 -> View(context).apply { layoutParams = block(dp(state.buttonLabel?.toIntOrNull() ?: 0)) }
        9 -> View(context).apply {
            setBackgroundColor(Color.LTGRAY)
            layoutParams = block(dp(maxOf(state.buttonLabel?.toIntOrNull() ?: 1, 1)))
        }
        11 -> image(state.imageUrl ?: "", listOf(state.imageUrl ?: ""), 0)
        12 -> header(state)
        13 -> chips(state.items)
        15 -> LinearLayout(context).apply {
            orientation = VERTICAL
            if (!state.imageUrl.isNullOrEmpty()) addView(image(state.imageUrl!!, null, 0))
            addView(TextView(context).apply { text = "Video: " + state.description })
        }
        16 -> WebView(context).apply {
            layoutParams = block(dp(200))
            loadUrl(state.description ?: "")
        }
        19 -> attributes(state)
        else -> null
    }

    private fun text(state: PageState) = TextView(context).apply {
        when (state.columns) {
            1 -> { textSize = 22f; setTypeface(null, Typeface.BOLD); text = state.title }
            2 -> {
                textSize = 18f
                setTypeface(null, Typeface.BOLD)
                text = state.title
                gravity = when (state.layoutType) {
                    1 -> Gravity.END
                    3 -> Gravity.CENTER_HORIZONTAL
                    else -> Gravity.START
                }
            }
            3 -> text = Html.fromHtml(state.title ?: "", Html.FROM_HTML_MODE_LEGACY)
            else -> {
                typeface = Typeface.MONOSPACE
                setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE))
                text = state.title
            }
        }
        setTextColor(Color.BLACK)
        layoutParams = block(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun gallery(state: PageState): View {
        val images = state.tags
        val columns = maxOf(state.position ?: 2, 1)
        val grid = LinearLayout(context)
        grid.orientation = VERTICAL
        var row: LinearLayout? = null
        for (i in images.indices) {
            if (i % columns == 0) {
                row = LinearLayout(context)
                grid.addView(row)
            }
            row!!.addView(image(images[i], images, i), LayoutParams(0, dp(100), 1f))
        }
        return grid
    }

    private fun image(url: String, gallery: List<String>?, index: Int): ImageView {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setBackgroundColor(Color.LTGRAY)
        view.layoutParams = block(dp(180))
        view.setPadding(dp(2), dp(2), dp(2), dp(2))
        if (gallery != null) view.setOnClickListener { listener?.showImages(gallery, index, view) }
        Glide.with(context).load(url).into(view)
        return view
    }

    private fun header(state: PageState) = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(TextView(context).apply {
            textSize = 22f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.BLACK)
            text = state.title
        })
        val byline = listOfNotNull(state.author, state.date).joinToString("  ·  ")
        if (byline.isNotEmpty()) addView(TextView(context).apply { text = byline })
        if (!state.imageUrl.isNullOrEmpty()) {
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(dp(32), dp(32))
                Glide.with(context).load(state.imageUrl).into(this)
            })
        }
        val categories = LinearLayout(context)
        for (item in state.subItems) {
            categories.addView(TextView(context).apply {
                text = "  " + item.label + "  "
                setTextColor(tagTextColor)
                setBackgroundColor(tagBackgroundColor)
                setPadding(dp(4), dp(4), dp(4), dp(4))
                setOnClickListener { listener?.openLink(item.link ?: "", item.label, true) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dp(8)
            })
        }
        addView(categories)
    }

    private fun chips(items: ArrayList<TermItem>) = ComposeView(context).apply {
        val content = ListingContent(items, this@AMSCustomPageView)
        setContent { content() }
    }

    private fun attributes(state: PageState) = LinearLayout(context).apply {
        orientation = VERTICAL
        for (attribute: CategoryNode in state.categories) {
            val row = LinearLayout(context)
            if (state.enabled && !attribute.id.isNullOrEmpty()) {
                row.addView(ImageView(context).apply {
                    Glide.with(context).load(attribute.id).into(this)
                }, LayoutParams(dp(24), dp(24)))
            }
            val terms = attribute.children.map { it.title }
            row.addView(TextView(context).apply {
                setTextColor(Color.BLACK)
                text = if (state.visible) {
                    attribute.title + ":\n" + terms.joinToString("\n") { "• $it" }
                } else {
                    attribute.title + ": " + terms.joinToString(", ")
                }
            })
            addView(row)
        }
    }

    private fun message(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setPadding(dp(16), dp(48), dp(16), dp(48))
    }

    private fun block(height: Int) =
        LayoutParams(LayoutParams.MATCH_PARENT, height).apply { topMargin = dp(6) }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /** The related posts: a title each; a tap opens the post through the listener. */
    private inner class RelatedPostsAdapter :
        PagingDataAdapter<PostItem, RecyclerView.ViewHolder>(PostDiff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                textSize = 16f
                setTextColor(Color.BLACK)
                setPadding(0, dp(8), 0, dp(8))
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val post = getItem(position) ?: return
            (holder.itemView as TextView).text = post.title
            holder.itemView.setOnClickListener { listener?.showSubCategories(post) }
        }
    }

    private object PostDiff : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) =
            oldItem.title == newItem.title
    }
}
