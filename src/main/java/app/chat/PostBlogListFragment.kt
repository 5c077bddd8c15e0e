/*
 * Shows a paged list of posts in grid or list form, set up from the argument bundle and the stored
 * post settings. onViewCreated reads both, wires a list adapter and a grid adapter with their
 * load-state listeners, registers the filter observers and then calls getPostDataSort.
 * getPostDataSort turns the sort order, search text, pending filter, categories and tags into
 * request parameters, gives them to the view model and feeds its post flow to both adapters. Posts
 * reported through onPostAdded are kept by id, so that a tapped post can be put in the shared
 * ContentCache before its detail screen opens. Filter choices live in two objects: selectedFilter
 * holds what was loaded, and pendingFilter is the working copy that feeds the next request.
 */
package app.chat

import android.content.Context
import api.AppRepository
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.sob.android.R
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.custompost.AMSPostListView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.custompost.PostGridCallback
import com.appmysite.baselibrary.custompost.PostGridStateListener
import com.appmysite.baselibrary.custompost.PostItem
import com.appmysite.baselibrary.custompost.PostListAdapter
import com.appmysite.baselibrary.custompost.PostListCallback
import com.appmysite.baselibrary.custompost.PostListListener
import com.appmysite.baselibrary.custompost.PostListStateListener
import io.sentry.android.core.SentryLogcatAdapter
import viewbase.BaseFragment
import app.ads.AdManager
import app.sob.android.databinding.FragmentPostBlogListBinding
import api.ContentCache
import api.RepositoryProvider
import repository.ContentRepository
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.chat.repository.FilterRepository
import callbacks.PageDetailCallbacks
import app.viewmodel.FilterViewModel
import app.viewmodel.PageDetailViewModel
import kotlinx.coroutines.launch

/**
 * The fragment is its own title-bar, view-model, post-list and filter listener, so every callback
 * below runs on this one instance.
 */
class PostBlogListFragment : BaseFragment<PageDetailViewModel, FragmentPostBlogListBinding, ContentRepository>(),
    TitleBarListener, PageDetailCallbacks, PostListListener, FilterRepository {

    /**
     * Passed to startLoading as the load-more flag; this class only reads it.
     */
    private var isLoadMore: Boolean = false

    lateinit var postListView: AMSPostListView
    /**
     * Posts delivered by onPostAdded, keyed by id. The map is emptied on each connected fetch and
     * read when a post is tapped.
     */
    private var postsById = HashMap<String, GetAllPagesResponseList>()
    /**
     * Set when the sort screen opens; this class does not read it.
     */
    var sortOpened: Boolean = false
    var filterOpened: Boolean = false
    var pendingRefresh: Boolean = false
    private var postTitle: String? = "Blogs"
    /**
     * Mapped to the sorting parameter in getPostDataSort and handed to SortFragment under the key
     * sorting.
     */
    var sortOrder = ContentCache.SortOrder.DESC
    /**
     * Sent as the search parameter; getPostDataSort asserts that it is non-null.
     */
    private var searchValue: String? = ""
    /**
     * Starts as grid; the settings value postsViewStyle can switch it to list.
     */
    private var isGridView: Boolean = true
    /**
     * When true, the category, tag and search arguments are not read.
     */
    private var showAllPosts: Boolean = false
    /**
     * Joined with commas for filter[category]: for example ["3", "7"] becomes "3,7".
     */
    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null
    /**
     * Rebuilt by onFilterLoaded only when the loaded filter has attributes, then published to
     * ContentCache.attributesById.
     */
    private var attributeValuesById: HashMap<String, AttributeValues> = HashMap()
    /**
     * The last map built by getPostDataSort; resetSearch gives it back to the view model.
     */
    private var requestParams: HashMap<String, String> = HashMap()
    /**
     * Supplies the attribute and latest-sort LiveData observed in onViewCreated.
     */
    private val filterViewModel: FilterViewModel by createViewModelLazy(
        FilterViewModel::class,
        ViewModelStoreLambda(this),
        ActivityLambda(this),
        ViewModelFactoryLambda(this)
    )
    /**
     * Holds the categories, tags and attributes copied in by onFilterLoaded; its category and tag
     * form flags come from the arguments.
     */
    private val selectedFilter = ValueListFilter()
    /**
     * Working filter handed out by getOrCreateFilter; its selected attributes become filter[...]
     * request parameters.
     */
    var pendingFilter = ValueListFilter()
    private var fromSearch: Boolean = false


    /**
     * Ignores id and returns a new, empty AttributeValues on each call.
     */
    override fun getAttributeValues(id: String): AttributeValues {

        return AttributeValues()
    }

    /**
     * Returns the selectedFilter object itself, so a caller's changes to it are seen here.
     */
    override fun currentFilter(): ValueListFilter {
        return selectedFilter
    }
    /**
     * Taken from postListView in onViewCreated and passed to AdManager.loadAds.
     */
    lateinit var adTopView : LinearLayout
    lateinit var adBottomView : LinearLayout

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPostBlogListBinding {
        return FragmentPostBlogListBinding.inflate(inflater, parent, false)
    }

    override fun onSearchQuery(query: String) {

    }

    /**
     * Wraps the API built by RepositoryProvider in a ContentRepository; the cast throws
     * ClassCastException if buildApi returns any other type.
     */
    override fun createRepository(): ContentRepository {

        val repo = (RepositoryProvider.buildApi() as AppRepository)
        return ContentRepository(repo)
    }

    /**
     * Setup runs in this order: settings, arguments, adapters and layouts, the first fetch, the
     * title bar, the observers, then the ads.
     */
    override fun onViewCreated(view: View) {
        val bundle = arguments


        // Empties any posts kept from an earlier view.
        postsById = HashMap()
        postListView = viewBinding().postView
        postListView.setListener(this)

        val contentCache = ContentCache.getInstance()
        val settings: SettingsResponse? = contentCache.getSettings(requireContext())
        // Post settings decide the publish-date flag, grid or list mode, and whether the title bar
        // offers search.
        if (settings != null && settings.post_settings != null) {
            contentCache.showPublishDate = settings.post_settings!!.showPublishDateListing

            SentryLogcatAdapter.d("CustomApp", "Show Date --- ${settings.post_settings!!.showPublishDateListing}")
            if (settings.post_settings!!.postsViewStyle != null) {
                // The comparison is case-sensitive: "grid" gives grid mode, while "Grid" or "list"
                // gives list mode.
                isGridView =
                    settings.post_settings!!.postsViewStyle.equals("grid", false)
            }
            // The search button appears only when enablePostSearch is exactly 1.
            if (settings.post_settings?.enablePostSearch != null && settings.post_settings?.enablePostSearch == 1) {
                viewBinding().titleBarPosts.setRightButton(AMSTitleBar.RightButton.SEARCH)
            }
        }




        adTopView = viewBinding().postView.topAdView
        adBottomView = viewBinding().postView.bottomAdView


        // Each argument is read in its own try block, so if one read fails the others and the
        // defaults still hold.
        try {
            if (bundle != null) {
                if (bundle.containsKey("allPost")) {
                    showAllPosts = bundle.getBoolean("allPost")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showAllPosts = false

        }

        try {
            if (bundle != null) {
                if (bundle.containsKey("postTitle")) {
                    postTitle = bundle.getString("postTitle")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        // Category, tag and search arguments count only when the list is not showing all posts.
        if (!showAllPosts) {


            try {
                if (bundle != null) {
                    if (bundle.containsKey("categoryId")) {
                        categoryIds = bundle.getStringArrayList("categoryId")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

            try {
                if (bundle != null) {
                    if (bundle.containsKey("tagId")) {
                        tagIds = bundle.getStringArrayList("tagId")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
            try {
                if (bundle != null) {
                    if (bundle.containsKey("fromSearch")) {
                        fromSearch = bundle.getBoolean("fromSearch")
                    }

                    if (bundle.containsKey("searchValue")) {
                        searchValue = bundle.getString("searchValue")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Categories take precedence, then tags, then search. With categoryId ["5"] and tagId
            // ["9"], only the category form flag is set, but both ids still reach the request.
            if (!categoryIds.isNullOrEmpty()) {
                selectedFilter.setFormCategory(true)

            } else if (!tagIds.isNullOrEmpty()) {
                selectedFilter.setFormTags(true)

            } else if (fromSearch) {
                // Opened from a search: the title-bar search button is hidden.
                viewBinding().titleBarPosts.setRightButton(AMSTitleBar.RightButton.NONE)

            }

        }




        // Lets the view model call back into this fragment; it is set before the first fetch in
        // getPostDataSort.
        viewModel.listener = this

        postListView.gridMode = isGridView
        postListView.useLoadMore = true

        val context = postListView.viewContext
        try {
            SentryLogcatAdapter.d("Base Library", "Inside Set Up Grid")
            // Builds a list adapter (false) and a grid adapter (true), each with its own callback
            // and load-state listener. context!! throws if the view has no context, and the catch
            // then resets the view state.
            postListView.postListAdapter = PostListAdapter(context!!, false,
                PostListCallback(
                    postListView
                )
            )
            postListView.postGridAdapter = PostListAdapter(context, true,
                PostGridCallback(
                    postListView
                )
            )
            postListView.postListAdapter!!.addLoadStateListener(
                PostListStateListener(
                    postListView
                )
            )
            postListView.postGridAdapter!!.addLoadStateListener(
                PostGridStateListener(
                    postListView
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            postListView.resetState()
        }

        try {
            // Grid mode uses two columns with a vertical divider drawable; list mode uses a
            // one-column GridLayoutManager.
            val layoutManagerGrid = GridLayoutManager(context, 2)
            layoutManagerGrid.isAutoMeasureEnabled = true
            postListView.gridView?.layoutManager = layoutManagerGrid
            postListView.gridView?.adapter = postListView.postGridAdapter

            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(
                postListView.resources.getDrawable(R.drawable.dr_divider_line)
            )
            postListView.gridView?.addItemDecoration(itemDecoration)

            val layoutManagerList = GridLayoutManager(context, 1)

            postListView.listView?.layoutManager = layoutManagerList
            postListView.listView?.adapter = postListView.postListAdapter
            // The state is reset and the layout refreshed only after both recycler views have
            // their adapters.
            postListView.resetState()
            postListView.refreshLayout()
        } catch (e: Exception) {
            e.printStackTrace()
            postListView.resetState()

        }

        // The first fetch starts here, before the title and title-bar listener are set.
        getPostDataSort()
        // postTitle keeps "Blogs" unless the bundle supplies postTitle.
        viewBinding().titleBarPosts.setTitleBarHeading(postTitle!!)
        viewBinding().titleBarPosts.setTitleBarListener(this)

        if (bundle != null) {
            try {
                if (bundle.containsKey("fromBottom")) {
                    if (bundle.getBoolean("fromBottom")) {
                        // Opened from the bottom navigation: the left button shows the menu or
                        // nothing, as HomeActivity decides. The cast throws outside HomeActivity,
                        // and the catch below absorbs that.
                        if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                            viewBinding().titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.MENU)

                        } else {
                            viewBinding().titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }



        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        filterViewModel.attributesLiveData.observe(viewLifecycleOwner, AttributeListObserver(this))


        filterViewModel.latestSortLiveData.observe(viewLifecycleOwner, SortObserver(this))

        try{
            val activity = requireActivity()
            val adManager = AdManager(activity)
            // Custom builds load the post_list ads into the two containers. Otherwise an ad is
            // reached only through a non-null, non-zero toggle and a first ad whose unit id is
            // non-empty.
            if (adManager.isCustomVersion()) {
                adManager.loadAds("post_list", adTopView, adBottomView, "")
            } else if (settings != null) {
                if (settings.app_monetization?.android?.blogListsPageToggle != null) {
                    if (settings.app_monetization?.android?.blogListsPageToggle != 0) {
                        if (settings.app_monetization?.android?.blogListsPageAds != null && settings.app_monetization?.android?.blogListsPageAds!!.size > 0) {
                            if (!(settings.app_monetization?.android?.blogListsPageAds?.get(0)?.ad_unit_id == null || settings.app_monetization?.android?.blogListsPageAds?.get(0)?.ad_unit_id!!.isEmpty())) {
                                val ad = settings.app_monetization?.android?.blogListsPageAds!![0]
                                val adUnitId = ad.ad_unit_id!!
                                // A missing ad_position throws here, and the outer catch absorbs
                                // it.
                                val adPosition = ad.ad_position!!

                                val topView: LinearLayout = postListView.topAdView
                                val bottomView: LinearLayout = postListView.bottomAdView

                                // No ad network is wired up for this page; the configured ad is only logged
                                requireContext()
                                SentryLogcatAdapter.d("CustomApp", "No Ad---- $adUnitId ---- $adPosition ")
                            }
                        }
                    }
                }
            }

        }catch(ex:Exception) {
            ex.printStackTrace()
        }

    }


    override fun onLoadMoreState() {

    }

    /**
     * Only Wi-Fi or cellular transports count as connected; a network with neither, or no network,
     * shows the no-internet view instead.
     */
    fun getPostDataSort() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected = network != null &&
                networkCapabilities != null &&
                (
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        )
        if (isConnected) {
            postsById = HashMap()
            if (requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getString(
                    "masterToken", "0"
                ).toString().isNotEmpty()
            ) {
                // For example, SortOrder.FEATURE sends sorting=featured.
                val orderValue: String = when (sortOrder) {
                    ContentCache.SortOrder.ASC -> "asc"
                    ContentCache.SortOrder.DESC -> "desc"
                    ContentCache.SortOrder.FEATURE -> "featured"
                }
                val category = categoryIds?.joinToString(",") ?: ""

                val tag = tagIds?.joinToString(",") ?: ""

                requestParams = HashMap<String, String>()
                requestParams["sorting"] = orderValue
                requestParams["search"] = searchValue!!
                // Asks for the first page: 20 posts from offset 0.
                requestParams["limit"] = 20.toString()
                requestParams["skip"] = "0"
                // Category and tag filters are added only inside this branch, next to the
                // attribute filters. An attribute group with id 12 and selected ids "4" and "6"
                // adds filter[12]=4,6; it.id!! throws for a selected attribute without an id.
                if (pendingFilter.getAttributeList() != null) {
                    var attributeGroup: AttributeValues
                    for (j in pendingFilter.getAttributeList()!!.indices) {
                        attributeGroup = pendingFilter.getAttributeList()!!.get(j)
                        if (attributeGroup.getSelectedAttributeList().isNotEmpty()) {
                            val attributesValue: String = attributeGroup.getSelectedAttributeList()
                                .joinToString(",", transform = { it.id!! })
                            requestParams["filter[" + attributeGroup.getAId().toString() + "]"
                            ] = attributesValue
                        }
                    }
                    if (!tagIds.isNullOrEmpty()) {
                        requestParams["filter[post_tag]"
                        ] = tag
                    }
                    if (!categoryIds.isNullOrEmpty()) {
                        requestParams["filter[category]"
                        ] = category
                    }
                }
                // Hands the parameters to the view model, whose postsFlow is collected just below.
                viewModel.queryParams = requestParams


                val contentCache = ContentCache.getInstance()
                // Clears the shared search text before the list loads.
                contentCache.searchQuery = ""
                // A post detail excludes its own post from its related posts only, not from this list.
                contentCache.excludedPostId = null

                // The same post flow feeds both the grid and the list adapter
                viewLifecycleOwner.lifecycleScope.launch {
                    // Each collector is launched in the view lifecycle scope and ends when the
                    // view is destroyed.
                    viewModel.postsFlow.collect(GridSubmitCollector(this@PostBlogListFragment))
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.postsFlow.collect(ListSubmitCollector(this@PostBlogListFragment))
                }
            }
            // Runs whenever the device is connected, whether or not the token check passed.
            postListView.startLoading(isLoadMore)
        } else {
            viewBinding().postView.showNoInternet()
        }
    }

    /**
     * Reloads through the list view; the request parameters are not rebuilt.
     */
    override fun refreshPosts() {
        viewBinding().postView.refreshList()
    }

    /**
     * The chosen order comes back through latestSortLiveData, which SortObserver watches.
     */
    override fun onSortClick() {
        sortOpened = true
        val sortFragment = SortFragment()
        val bundle = Bundle()
        bundle.putSerializable("sorting", sortOrder)
        sortFragment.setArguments(bundle)
        openFragment(sortFragment)

    }

    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(type, this)
    }

    /**
     * Only SEARCH opens a screen, and that screen gets fromSearch=true; other right buttons do
     * nothing here.
     */
    override fun onRightButtonClick(type: AMSTitleBar.RightButton) {
        if (type == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            searchFragment.arguments = bundle
            openFragment(searchFragment)
        }

    }

    /**
     * Retries the whole fetch, including the connectivity check.
     */
    override fun onRetryClick() {
        getPostDataSort()
    }

    override fun onStartLoading() {

    }

    override fun onStopLoading() {

    }

    /**
     * Puts the tapped post's full record into ContentCache.postsById, then opens
     * PageDetailFragment with postId and fromPost=true. A post that never came through onPostAdded
     * is not added, but the screen still opens. If ContentCache.instance is null, the !! throws
     * and the catch skips navigation.
     */
    override fun onPostClick(post: PostItem) {

            try {
                val page = PageDetailFragment()
                val bundle = Bundle()
                var existingMap = ContentCache.instance!!.postsById
                val cachedPost = postsById[post.id]
                // Replace an empty cache with a fresh map
                if (existingMap.isEmpty()) {
                    existingMap = hashMapOf()
                }

                if(cachedPost != null) {
                    existingMap[post.id!!] = cachedPost
                }

                val contentCache = ContentCache.getInstance()
                contentCache.postsById = existingMap
                bundle.putString("postId", post.id)
                bundle.putBoolean("fromPost", true)
                page.arguments = bundle
                openFragment(page)
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * FilterFragment gets this fragment as its parentFilterProvider.
     */
    override fun onFilterClick() {

        filterOpened = true
        val filterFragment = FilterFragment()
        filterFragment.parentFilterProvider = this
        openFragment(filterFragment)

    }

    /**
     * Only logs the refusal; the list is left as it is.
     */
    override fun onUnauthorized() {
        SentryLogcatAdapter.d("CustomApp", "Posts refused: invalid master token")
    }

    /**
     * Posts without an id are skipped, and a repeated id replaces the earlier entry.
     */
    override fun onPostAdded(item: GetAllPagesResponseList) {
        item.id?.let { postsById.put(it, item) }
    }

    /**
     * Copies categories, tags and attributes into selectedFilter and indexes the attributes by
     * getAId as a string. If the loaded filter has no attributes, the previous map is kept and
     * published again.
     */
    override fun onFilterLoaded(filter: ValueListFilter) {
        val newCategories = filter.categoriesList
        selectedFilter.setCategoriesList(newCategories)
        selectedFilter.setTagList(filter.tagList)

        selectedFilter.setAttributeList(filter.attributeList)
        var attributeGroup: AttributeValues
        if (selectedFilter.getAttributeList().isNotEmpty()) {
            attributeValuesById = HashMap()
            for (j in selectedFilter.getAttributeList().indices) {
                attributeGroup = selectedFilter.getAttributeList().get(j)
                attributeValuesById[attributeGroup.getAId().toString()] = attributeGroup
            }
        }
        val contentCache = ContentCache.getInstance()
        contentCache.attributesById = attributeValuesById


    }


    /**
     * Clears the shared search text and restores the last map built by getPostDataSort, which is
     * empty before the first connected fetch.
     */
    override fun resetSearch() {
        val contentCache = ContentCache.getInstance()
        contentCache.searchQuery = ""
        viewModel.queryParams = requestParams

    }

    /**
     * Keeps pendingFilter while it holds attributes; otherwise it is replaced by
     * selectedFilter.deepCopy(). So the first call after loading takes that copy, and later calls
     * return it once it holds attributes.
     */
    override fun getOrCreateFilter(): ValueListFilter {
        if (pendingFilter?.getAttributeList()?.isNotEmpty() == true) {
            return pendingFilter
        }
        pendingFilter = ValueListFilter()
        pendingFilter = selectedFilter!!.deepCopy()
        return pendingFilter
    }
}
