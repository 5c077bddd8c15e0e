package app.chat

import android.content.Context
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
import g7.PostGridCallback
import g7.PostGridStateListener
import g7.PostItem
import g7.PostListAdapter
import g7.PostListCallback
import g7.PostListListener
import g7.PostListStateListener
import io.sentry.android.core.q0_2
import l5.BaseFragment
import m5.AdManager
import n5.FragmentPostBlogListBinding
import o5.AppRepository
import o5.ContentCache
import o5.RepositoryProvider
import p5.ConsentViewModel
import p7.SortTitleBarListener
import v5.FilterRepository
import v5.PageDetailCallbacks
import app.viewmodel.FilterViewModel
import app.viewmodel.PostListViewModel
import kotlinx.coroutines.launch

class PostBlogListFragment : BaseFragment<PostListViewModel, FragmentPostBlogListBinding, ConsentViewModel>(),
    SortTitleBarListener, PageDetailCallbacks, PostListListener, FilterRepository {

    private var isLoadMore: Boolean = false

    private lateinit var postListView: AMSPostListView
    private var postsById = HashMap<String, GetAllPagesResponseList>()
    private var sortOpened: Boolean = false
    private var filterOpened: Boolean = false
    private var postTitle: String? = "Blogs"
    private var sortOrder = ContentCache.SortOrder.DESC
    private var searchValue: String? = ""
    private var isGridView: Boolean = true
    private var showAllPosts: Boolean = false
    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null
    private var attributeValuesById: HashMap<String, AttributeValues> = HashMap()
    private var requestParams: HashMap<String, String> = HashMap()
    private val postViewModel: FilterViewModel by createViewModelLazy(
        FilterViewModel::class,
        ViewModelStoreLambda(this),
        ActivityLambda(this),
        ViewModelFactoryLambda(this)
    )
    private val selectedFilter = ValueListFilter()
    private var pendingFilter = ValueListFilter()
    private var fromSearch: Boolean = false


    override fun getAttributeValues(id: String): AttributeValues {

        return AttributeValues()
    }

    override fun currentFilter(): ValueListFilter {
        return selectedFilter
    }
    lateinit var adTopView : LinearLayout
    lateinit var adBottomView : LinearLayout

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPostBlogListBinding {
        return FragmentPostBlogListBinding.inflate(inflater, parent, false)
    }

    override fun onSearchQuery(query: String) {

    }

    override fun createPresenter(): ConsentViewModel {

        val repo = (RepositoryProvider.buildApi() as AppRepository)
        return ConsentViewModel(repo)
    }

    override fun onViewCreated(view: View) {
        val bundle = arguments


        postsById = HashMap()
        postListView = viewBinding().postView
        postListView.setListener(this)

        val contentCache = ContentCache.getInstance()
        val responseMain: SettingsResponse? = contentCache.loadSettings(requireContext())
        if (responseMain != null && responseMain.post_settings != null) {
            val contentCache1 = ContentCache.getInstance()
            contentCache1.showPublishDate = responseMain.post_settings!!.showPublishDateListing

            q0_2.b("CustomApp", "Show Date --- ${responseMain.post_settings!!.showPublishDateListing}")
            if (responseMain.post_settings!!.postsViewStyle != null) {
                isGridView =
                    dk.j_2.z(responseMain.post_settings!!.postsViewStyle, "grid", false)
            }
            if (responseMain.post_settings?.enablePostSearch != null && responseMain.post_settings?.enablePostSearch == 1) {
                viewBinding().titleBarPosts.setRightButton(AMSTitleBar.RightButton.SEARCH)
            }
        }




        adTopView = viewBinding().postView.topAdView
        adBottomView = viewBinding().postView.bottomAdView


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


            if (!categoryIds.isNullOrEmpty()) {
                selectedFilter.setFormCategory(true)

            } else if (!tagIds.isNullOrEmpty()) {
                selectedFilter.setFormTags(true)

            } else if (fromSearch) {
                viewBinding().titleBarPosts.setRightButton(AMSTitleBar.RightButton.NONE)

            }

        }




        viewModel.listener = this

        postListView.isGrid = isGridView
        postListView.useLoadMore = true

        val context = postListView.viewContext
        try {
            q0_2.b("Base Library", "Inside Set Up Grid")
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
            postListView.postListAdapter!!.addStateListener(
                PostListStateListener(
                    postListView
                )
            )
            postListView.postGridAdapter!!.addStateListener(
                PostGridStateListener(
                    postListView
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            postListView.resetState()
        }

        try {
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
            postListView.resetState()
            postListView.refreshLayout()
        } catch (e: Exception) {
            e.printStackTrace()
            postListView.resetState()

        }

        getPostDataSort()
        viewBinding().titleBarPosts.setTitleBarHeading(postTitle!!)
        viewBinding().titleBarPosts.setTitleBarListener(this)

        if (bundle != null) {
            try {
                if (bundle.containsKey("fromBottom")) {
                    if (bundle.getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).isSideMenuEnabled()) {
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



        postViewModel.attributesLiveData.observe(viewLifecycleOwner, AttributesObserver(this))


        postViewModel.latestSortLiveData.observe(viewLifecycleOwner, LatestSortObserver(this))

        try{
            val activity = requireActivity()
            val adManager = AdManager(activity)
            if (adManager.isEnabled()) {
                adManager.showAds("post_list", adTopView, adBottomView, "")
            } else if (responseMain != null) {
                if (responseMain.app_monetization?.android?.blogListsPageToggle != null) {
                    if (responseMain.app_monetization?.android?.blogListsPageToggle != 0) {
                        if (responseMain.app_monetization?.android?.blogListsPageAds != null && responseMain.app_monetization?.android?.blogListsPageAds!!.size > 0) {
                            if (!(responseMain.app_monetization?.android?.blogListsPageAds?.get(0)?.ad_unit_id == null || responseMain.app_monetization?.android?.blogListsPageAds?.get(0)?.ad_unit_id!!.isEmpty())) {
                                val ad = responseMain.app_monetization?.android?.blogListsPageAds!![0]
                                val adUnitId = ad.ad_unit_id!!
                                val adPosition = ad.ad_position!!

                                val topView: LinearLayout = postListView.topAdView
                                val bottomView: LinearLayout = postListView.bottomAdView

                                // No ad network is wired up for this page; the configured ad is only logged
                                requireContext()
                                q0_2.b("CustomApp", "No Ad---- $adUnitId ---- $adPosition ")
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
                val orderValue: String = when (sortOrder) {
                    ContentCache.SortOrder.ASC -> "asc"
                    ContentCache.SortOrder.DESC -> "desc"
                    ContentCache.SortOrder.FEATURED -> "featured"
                }
                val category = categoryIds?.joinToString(",") ?: ""

                val tag = tagIds?.joinToString(",") ?: ""

                requestParams = HashMap<String, String>()
                requestParams["sorting"] = orderValue
                requestParams["search"] = searchValue!!
                requestParams["limit"] = 20.toString()
                requestParams["skip"] = "0"
                if (pendingFilter.getAttributeList() != null) {
                    var listType: AttributeValues
                    for (j in pendingFilter.getAttributeList()!!.indices) {
                        listType = pendingFilter.getAttributeList()!!.get(j)
                        if (listType.getSelectedAttributeList().isNotEmpty()) {
                            val attributesValue: String = listType.getSelectedAttributeList()
                                .joinToString(",", transform = { it.id!! })
                            requestParams["filter[" + listType.getAId().toString() + "]"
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
                viewModel.queryParams = requestParams


                val contentCache = ContentCache.getInstance()
                contentCache.lastSearch = ""

                // The same post flow feeds both the grid and the list adapter
                lifecycleScope.launch {
                    viewModel.postsFlow.collect(GridSubmitCollector(this@PostBlogListFragment))
                }

                lifecycleScope.launch {
                    viewModel.postsFlow.collect(ListSubmitCollector(this@PostBlogListFragment))
                }
            }
            postListView.startLoading(isLoadMore)
        } else {
            viewBinding().postView.showNoInternet()
        }
    }

    override fun refreshPosts() {
        viewBinding().postView.refreshList()
    }

    override fun onSortClick() {
        sortOpened = true
        val sortFragment = SortFragment()
        val bundle = Bundle()
        bundle.putSerializable("sorting", sortOrder)
        sortFragment.setArguments(bundle)
        addFragment(sortFragment)

    }

    override fun onLeftButtonClick(type: AMSTitleBar.LeftButton?) {
        onTitleBarBackClick(type, this)
    }

    override fun onRightButtonClick(type: AMSTitleBar.RightButton?) {
        if (type == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            searchFragment.arguments = bundle
            addFragment(searchFragment)
        }

    }

    override fun onRetryClick() {

    }

    override fun onStartLoading() {

    }

    override fun onStopLoading() {

    }

    override fun onPostClick(itemId: PostItem) {

            try {
                val page = PageDetailFragment()
                val bundle = Bundle()
                var existingMap = ContentCache.getInstance().cachedPosts!!
                val newData = postsById[itemId.postId]
                // Replace an empty cache with a fresh map
                if (existingMap.isEmpty()) {
                    existingMap = hashMapOf()
                }

                if(newData != null) {
                    existingMap[itemId.postId!!] = newData
                }

                val contentCache = ContentCache.getInstance()
                contentCache.cachedPosts = existingMap
                bundle.putString("postId", itemId.postId)
                bundle.putBoolean("fromPost", true)
                page.arguments = bundle
                addFragment(page)
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    override fun onFilterClick() {

        filterOpened = true
        val filterFragment = FilterFragment()
        filterFragment.listener = this
        addFragment(filterFragment)

    }

    override fun onPostLoaded(item: GetAllPagesResponseList) {
        item.id?.let { postsById.put(it, item) }
    }

    override fun onFilterApplied(filter: ValueListFilter) {
        val newCategories = filter.categoriesList
        selectedFilter.setCategoriesList(newCategories)
        selectedFilter.setTagList(filter.tagList)

        selectedFilter.setAttributeList(filter.attributeList)
        var listType: AttributeValues
        if (selectedFilter.getAttributeList().isNotEmpty()) {
            attributeValuesById = HashMap()
            for (j in selectedFilter.getAttributeList().indices) {
                listType = selectedFilter.getAttributeList().get(j)
                attributeValuesById[listType.getAId().toString()] = listType
            }
        }
        val contentCache = ContentCache.getInstance()
        contentCache.attributeData = attributeValuesById


    }


    override fun resetSearch() {
        val contentCache = ContentCache.getInstance()
        contentCache.lastSearch = ""
        viewModel.queryParams = requestParams

    }

    override fun getOrCreateFilter(): ValueListFilter {
        if (pendingFilter?.getAttributeList()?.isNotEmpty() == true) {
            return pendingFilter
        }
        pendingFilter = ValueListFilter()
        pendingFilter = selectedFilter!!.deepCopy()
        return pendingFilter
    }
}
