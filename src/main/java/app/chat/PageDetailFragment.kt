/*
 * Shows one CMS page or blog post as a vertical list of content blocks, and sends taps on its
 * buttons, links, images and related posts on to other screens. onViewCreated reads the page or
 * post id from the arguments and takes the item from the shared ContentCache when it is there.
 * Otherwise it asks the view model to fetch the item, but only while a Wi-Fi or cellular network
 * is present. bindContent then applies the global and per-item display settings through
 * applySettings, turns each enabled block into a PageState in a PageStateRegistry, and hands the
 * registry to the page view to render. For posts with related posts turned on, loadSortedPosts
 * builds a list query from the category, tag or author ids that applySettings chose, and collects
 * the view model's post flow. The callback methods open another instance of this fragment, a web
 * fragment, a post list, the gallery, or a mail or dial app.
 */
package app.chat

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.sob.android.R
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.AuthorData
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.settingsResponse.WebViewAds
import app.sob.android.ui.activities.GalleryActivity
import app.sob.android.ui.activities.HomeActivity
import viewbase.BaseFragment
import callbacks.PageDetailCallbacks
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import api.AppRepository
import api.ContentCache
import api.RepositoryProvider
import app.sob.android.databinding.FragmentPageDetailBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listing.CategoryNode
import app.listing.ListingCallbacks
import app.listing.CategoryItem
import app.listing.PageState
import app.listing.PageStateRegistry
import terms.TermItem
import com.appmysite.baselibrary.custompost.PostItem
import repository.ContentRepository
import app.theme.ThemeSettings
import app.viewmodel.PageDetailViewModel

/**
 * Serves as the page-detail and listing callback target for its own page view and view model.
 * applySettings fills in the show flags, id lists, sort order and relation below before
 * bindContent and loadSortedPosts read them.
 */
class PageDetailFragment : BaseFragment<PageDetailViewModel, FragmentPageDetailBinding, ContentRepository>(),
    ListingCallbacks, PageDetailCallbacks {

    /**
     * Display flags for the post header, the tags row and related posts. applySettings only ever
     * switches them on from the global post settings, and replaces all five with the item's own
     * values when overridePostMaster is on.
     */
    var showCategories: Boolean = false
    var showTags: Boolean = false
    var showAuthor: Boolean = false
    var showRelatedPosts: Boolean = false
    /**
     * Name of the relation that related posts are drawn from. applySettings acts on "authors",
     * "categories", "tags" and "featured".
     */
    var relatedTo: String? = null
    var showPublishDate: Boolean = false
    /**
     * Set only for the "authors" relation, and then sent as the author query parameter.
     */
    var authorId: String? = null
    /**
     * Starts as true, but applySettings recomputes it from the item, so afterwards it is true only
     * when the item's own value is exactly 1.
     */
    var overridePostMaster: Boolean = true
    /**
     * Read from post_settings in onViewCreated. Attribute blocks are skipped while the first flag
     * is off, and the second flag is passed on as the attribute row's visible flag.
     */
    var showAttributesOnDetailPage: Boolean = false
    var showAttributeTermsAsList: Boolean = false
    /**
     * Chooses how attribute blocks decide which entries to keep. When true, entries without a
     * deletedAt value are kept. When false, the default, only entries that findAttribute can
     * resolve from the cached attribute table are kept.
     */
    var useDeletedAt: Boolean = false
    /**
     * Assigned only in the custom-version ad path of onViewCreated. Because it is lateinit,
     * reading it before that path has run throws.
     */
    lateinit var adTopView: LinearLayout

    /**
     * The item being shown. applySettings reads this field rather than bindContent's argument, so
     * the field must already hold the item before bindContent runs.
     */
    var page: GetAllPagesResponseList? = null
    var pageId: String? = null
    var postId: String? = null
    /**
     * True when the arguments describe a post. It controls the post header, the tags row, related
     * posts, and which ad placement key is used.
     */
    var fromPost: Boolean = false
    /**
     * Stored CMS token, read from CMS_SHARED_PREFERENCES with "0" as the fallback when the key is
     * missing.
     */
    var masterToken: String? = null
    /**
     * Ids of the item's categories and tags. applySettings fills them for the matching relation,
     * and loadSortedPosts joins them with commas.
     */
    var categoryIds: ArrayList<String>? = null
    var tagIds: ArrayList<String>? = null
    /**
     * Attribute definitions keyed by attribute id. findAttribute fills this map from ContentCache
     * the first time it finds it empty.
     */
    var attributes = HashMap<String, AttributeValues>()


    /**
     * Sort order for related posts. applySettings switches it to FEATURE for the "featured"
     * relation, and loadSortedPosts maps it to the sorting parameter.
     */
    var sortOrder = ContentCache.SortOrder.DESC
    /**
     * Query map reused across loadSortedPosts calls and handed to the view model. A key set once,
     * such as author, stays in the map until it is overwritten.
     */
    val queryParams = HashMap<String, String>()
    /**
     * The running collection of the related-posts flow, kept so that the next call can cancel it.
     */
    private var relatedPostsJob: Job? = null

    /**
     * Routes a tapped item by the prefix of its subtitle and uses its description as the target.
     * "page" and "post" open another detail fragment by id, "url" opens CustomWebFragment, "email"
     * starts a mail composer and "phone" opens the dialer. Prefixes are tested with startsWith in
     * that order, so "post_self" still counts as "post". An empty description or an unknown prefix
     * does nothing. Button rows built in bindContent store their link and target in these same two
     * fields.
     */
    override fun showPageDetail(item: PageState) {

        if (item.subtitle?.startsWith("page") == true) {
            if (!item.description.isNullOrEmpty()) {
                Log.d("CustomApp", "button clicked")

                val detailFragment = PageDetailFragment()
                val args = Bundle().apply {
                    putString("pageId", item.description)
                }
                detailFragment.arguments = args
                openFragment(detailFragment)

            }
        } else if (item.subtitle?.startsWith("post") == true) {
            if (!item.description.isNullOrEmpty()) {
                Log.d("CustomApp", "post button clicked")

                val detailFragment = PageDetailFragment()
                val args = Bundle().apply {
                    // fromPost travels with postId so that the new fragment looks the id up in the
                    // posts cache and builds the post header.
                    putString("postId", item.description)
                    putBoolean("fromPost", true)
                }
                detailFragment.arguments = args
                openFragment(detailFragment)


            }
        } else if (item.subtitle?.startsWith("url") == true) {
            if (!item.description.isNullOrEmpty()) {
                Log.d("CustomApp", "button clicked")

                val detailFragment = CustomWebFragment()
                val args = Bundle().apply {
                    putString("url", item.description)
                }
                detailFragment.arguments = args
                openFragment(detailFragment)

            }
        } else if (item.subtitle?.startsWith("email") == true) {
            if (!item.description.isNullOrEmpty()) {
                Log.d("CustomApp", "button clicked - email")

                try {
                    val email = item.description
                    // ACTION_SENDTO with a mailto URI reaches only mail apps. When none is
                    // installed, startActivity throws and the catch below swallows the exception.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:$email")
                    }
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }



            }
        } else if (item.subtitle?.startsWith("phone") == true) {
            if (!item.description.isNullOrEmpty()) {
                Log.d("CustomApp", "button clicked - phone")
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so no call permission is involved.
                val intentPhoneNumber = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${item.description}")
                )
                try {

                    startActivity(intentPhoneNumber)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }





    override fun onHiddenChanged(hidden: Boolean) {
        Log.d("Base Library", "OnHidden")
        if (hidden) {
            binding.custPagesView
        } else {
            binding.custPagesView
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("CustomApp", "Inside on Pause----")
        binding.custPagesView
    }

    /**
     * Opens the gallery at the tapped position with a shared-element transition from the tapped
     * image. The list is copied into an ArrayList because the string-list intent extra accepts
     * only that type.
     */
    override fun showImages(list: List<String>, position: Int, imageView: ImageView) {
        val activity = requireActivity()
        val options =
            ActivityOptions.makeSceneTransitionAnimation(activity, imageView, "sharedTransition")
        val arrayList = ArrayList<String>(list)
        val intent = Intent(activity, GalleryActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("viewPosition", position)
        intent.putStringArrayListExtra("imageList", arrayList)
        activity.startActivity(intent, options.toBundle())
    }

    /**
     * Reads the arguments, resolves the item from the cache or the network, wires up the observers
     * and loads ads. The order matters: the cache lookup needs the ids, and the choice between
     * fetching and binding needs the lookup result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        try {
            if (bundle != null) {
                if (bundle.containsKey("pageId")) {
                    pageId = bundle.getString("pageId")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (bundle != null) {
                if (bundle.containsKey("fromPost")) {
                    fromPost = bundle.getBoolean("fromPost")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (bundle != null) {
                if (bundle.containsKey("postId")) {
                    postId = bundle.getString("postId")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The post lookup runs first and the page lookup second, so the page wins when both
            // ids are present. A cache miss leaves page null, which leads to a network fetch
            // below.
            if (fromPost && postId != null) {

                if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                val postsById = ContentCache.instance!!.postsById
                page = postsById!![postId!!]
            }
            if (pageId != null) {
                if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                val pagesById = ContentCache.instance!!.pagesById
                page = pagesById!![pageId!!]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // fromBottom marks a screen opened from the bottom bar. Its title bar then shows either
        // the menu button or no button, as HomeActivity decides. Any other host activity fails the
        // cast, and the title bar is left unchanged.
        try {
            if (bundle != null) {
                if (bundle.containsKey("fromBottom")) {
                    if (bundle.getBoolean("fromBottom", false)) {
                        if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                            binding.custPagesView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.custPagesView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The spinner shown here stays visible until bindContent, showError or one of the offline
        // branches hides it.
        binding.custPagesView.setPageListener(this)
        binding.progressBar1.visibility = View.VISIBLE
        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
        val settingResponse =
            ContentCache.instance!!.getSettings(requireContext())
        var cmsAds: ArrayList<WebViewAds>? = null


        // Only an exact value of 1 turns either attribute flag on. A missing post_settings object
        // leaves both flags false.
        if (settingResponse?.post_settings != null) {
            showAttributesOnDetailPage =
                settingResponse.post_settings?.showAttributesOnDetailPage == 1
            showAttributeTermsAsList =
                settingResponse.post_settings?.showAttributesTermsAsListOnDetailPage == 1
        }


        // When there is no cached item, the ids decide the request. A non-empty page id takes
        // precedence over a post id. When both ids are null or empty, no request is made.
        if (page == null) {
            if (pageId != null && pageId!!.isNotEmpty()) {
                val id = pageId!!
                masterToken =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        0
                    ).getString("masterToken", "0")
                        .toString()
                binding.progressBar1.visibility = View.VISIBLE
                val connectivityManager = requireContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities =
                    if (activeNetwork == null) null else connectivityManager.getNetworkCapabilities(
                        activeNetwork
                    )
                // Only Wi-Fi and cellular count as online. Any other transport, or no active
                // network at all, shows the no-network state instead of fetching.
                val isNetworkAvailable = networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                if (isNetworkAvailable) {
                    // masterToken cannot be null here, because toString always returns a string
                    // and a missing preference becomes "0". The result arrives through the
                    // pagesDetails LiveData observed below.
                    viewModel.fetchPageDetails(masterToken!!, id)
                } else {
                    binding.custPagesView.showNoNetwork()
                    binding.progressBar1.visibility = View.GONE
                }
            } else if (postId != null && postId!!.isNotEmpty()) {
                val id = postId!!
                val token =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        0
                    ).getString("masterToken", "0")
                        .toString()
                val connectivityManager = requireContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities =
                    if (activeNetwork == null) null else connectivityManager.getNetworkCapabilities(
                        activeNetwork
                    )
                val isNetworkAvailable = networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                if (isNetworkAvailable) {
                    // The result arrives through the postDetails LiveData observed below.
                    viewModel.fetchPostDetails(token, id)
                } else {
                    binding.custPagesView.showNoNetwork()
                    binding.progressBar1.visibility = View.GONE
                }
            }
        } else {
            // A cached item is bound at once. Its own id then replaces the argument id, so the
            // later steps, such as ad loading and related-post exclusion, use the item's id.
            bindContent(page)
            if (fromPost) {
                postId = page!!.id
            } else {
                pageId = page!!.id
            }
        }
        // The observers are added after the fetch has started. LiveData gives its latest value to
        // an observer when that observer becomes active, so a result that came back first is still
        // delivered. Both observers are tied to the view lifecycle.
        viewModel.pagesDetails.observe(viewLifecycleOwner, PagesResponseObserver(this))
        viewModel.postDetails.observe(viewLifecycleOwner, PostDetailsObserver(this))

        try {
            val adsManager = AdManager(requireActivity())
            if (adsManager.isCustomVersion()) {
                // Pairs the ad placement key with the id it refers to. For example, a post with id
                // "42" gives ("post_details", "42"). A null id is passed on as an empty string.
                val id = if (fromPost) {
                    "post_details" to postId
                } else {
                    "page_details" to pageId
                }
                adTopView = binding.custPagesView.topAdView
                val bottomAdView = binding.custPagesView.bottomAdView
                adsManager.loadAds(
                    id.first,
                    adTopView,
                    bottomAdView,
                    id.second ?: ""
                )
            } else if (settingResponse?.app_monetization != null) {
                // Ads configured in the CMS are only logged here
                if (settingResponse.appMonetizationData.isNullOrEmpty()) {
                    // Every level of app_monetization can be missing, so each one is checked. Only
                    // a first ad entry with a non-empty unit id reaches the log.
                    if (settingResponse.app_monetization?.android?.pageOrBlogDetailPageToggle != null) {
                        if (settingResponse.app_monetization?.android?.pageOrBlogDetailPageToggle != 0) {
                            if (settingResponse.app_monetization?.android?.pageOrBlogDetailPageAds != null) {
                                if (settingResponse.app_monetization?.android?.pageOrBlogDetailPageAds?.size!! > 0) {
                                    if (!settingResponse.app_monetization?.android?.pageOrBlogDetailPageAds?.get(0)?.ad_unit_id.isNullOrEmpty()) {
                                        cmsAds =
                                            settingResponse.app_monetization?.android?.pageOrBlogDetailPageAds
                                        val ads = cmsAds!![0]
                                        val unitId = ads.ad_unit_id!!
                                        val adPosition = ads.ad_position!!
                                        val topView = binding.custPagesView.topAdView
                                        val bottomView = binding.custPagesView.bottomAdView

                                        Log.d(
                                            "CustomApp",
                                            "No Ad---- $unitId ---- $adPosition "
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An unauthorized response is shown with the same error state as any other failure.
     */
    override fun onUnauthorized() {
        showError()
    }

    override fun onPostAdded(pages: GetAllPagesResponseList) {}

    override fun openCategory(category: CategoryItem) {}

    override fun onRetry() {
    }

    /**
     * Switches the page view to its error state and hides the spinner.
     */
    fun showError() {
        binding.custPagesView.showError()
        binding.progressBar1.visibility = View.GONE

    }

    /**
     * The view is inflated without being attached to the container, because the fragment framework
     * adds the returned root itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPageDetailBinding {
        return FragmentPageDetailBinding.bind(
            inflater.inflate(
                R.layout.fragment_page_detail,
                container,
                false
            )
        )
    }

    /**
     * Wraps the app-wide repository in a ContentRepository. The cast throws if the provider holds
     * any other repository type.
     */
    override fun createRepository(): ContentRepository {
        val repository = RepositoryProvider.get() as AppRepository
        return ContentRepository(repository)
    }

    /**
     * Taps on the title bar's left button go through the base fragment's shared navigation.
     */
    override fun setLeftAction(action: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(action, this)
    }

    /**
     * Opens the post list filtered by a single category or tag. bindContent stores category and
     * tag ids as TermItem links. The id goes into a one-element list under categoryId or tagId,
     * and an empty link does nothing.
     */
    override fun openLink(link: String, postTitle: String?, isCategory: Boolean) {

        if (link.isNotEmpty()) {
            val id = ArrayList<String>()
            id.add(link)
            val detailFragment = PostBlogListFragment()
            val args = Bundle().apply {
                putStringArrayList(if (isCategory) "categoryId" else "tagId", id)
                putString("postTitle", postTitle)
            }
            detailFragment.arguments = args
            openFragment(detailFragment)

        }

    }

    fun onEmptyState() {
    }

    override fun showMessage(message: String) {
    }

    override fun onFilterLoaded(filter: ValueListFilter) {

    }

    /**
     * Looks up an attribute (when termId is null) or one term of an attribute (when termId is set)
     * in the cached table, and returns a new CategoryNode for it. A term node carries only the
     * term's name as its title. The result is null when the table is empty, the attribute id is
     * unknown, no term matches, or the lookup throws.
     */
    fun findAttribute(attributeId: String?, termId: String?): CategoryNode? {
        var item: CategoryNode? = null
        try {
            // The table is loaded from the cache only while it is empty. If the cached table is
            // empty too, every lookup returns null, so attribute blocks keep no entries unless
            // useDeletedAt is set.
            if (attributes.size == 0) {
                if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                attributes = ContentCache.instance!!.attributesById
            }
            if (attributes.size > 0) {
                if (attributeId != null && attributes.containsKey(attributeId) && termId == null) {
                    val attribute: AttributeValues? = attributes[attributeId]
                    item = CategoryNode()
                    item.id = attribute?.aId
                    item.title = attribute?.aLabel
                    item.id = attribute?.aIconName

                } else if (termId != null && attributes.containsKey(attributeId)) {
                    val attribute = attributes[attributeId]
                    // attributeList is forced non-null here. A null list throws into the catch,
                    // and the method returns null.
                    for (terms in attribute?.attributeList!!) {
                        if (terms.id == termId) {
                            val termItem = CategoryNode()
                            termItem.title = terms.name
                            item = termItem
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return item
    }

    /**
     * Turns the item's content blocks into PageState rows and renders them. Blocks are sorted with
     * ContentPositionComparator, blocks whose status is not 1 are dropped, and each remaining
     * block fills the next registry slot. Posts also get a header before the title and a tags row
     * at the end. The outer catch hides the spinner, and the rows built before the failure are
     * still rendered.
     */
    @SuppressLint("SimpleDateFormat")
    fun bindContent(pages: GetAllPagesResponseList?) {
        if (pages == null) return
        // applySettings must run first, because the header, the tags row and the related-posts
        // step below all depend on the flags it sets.
        applySettings()
        val stateRegistry = PageStateRegistry()
        val content = pages.content
        try {
            // sortWith sorts the item's own content list in place, so the passed-in item keeps the
            // new order.
            if (content.size > 1) {
                content.sortWith(ContentPositionComparator())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val registryStates = stateRegistry.states
            // stateIndex counts only the rows actually stored, so skipped blocks leave no gaps.
            // For example, blocks with status 1, 0, 1 fill slots 0 and 1.
            var stateIndex = 0
            for (i in content.indices) {

                val item = content[i]
                if (item.status != 1) continue

                var pageState = PageState()
                when (item.itemType) {
                    "title" -> {
                        pageState.columns = 1
                        // For a post, the title block becomes a header row (columns 12). It
                        // carries the title and, as the flags allow, the publish date, the
                        // author's name and photo, and category links.
                        if (fromPost) {
                            val postToolbar = PageState()
                            postToolbar.columns = 2
                            postToolbar.title = item.value?.title?.text!!
                            // Posts get a header with date, author and categories, followed by an empty title
                            try {
                                val postHeader = PageState()
                                val createdAt = pages.createdAt
                                // The trailing Z is rewritten to +0000 because SimpleDateFormat's
                                // Z pattern letter expects a numeric offset. The date is then
                                // shown as day, short month and year, followed by a space. A null
                                // createdAt or a parse failure throws into the catch below, so the
                                // whole header is dropped while the empty title row is still
                                // added.
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                val date: Date? = format.parse(createdAt!!.replace("Z", "+0000"))
                                val displayFormat: DateFormat = SimpleDateFormat("d MMM yyyy ")
                                val publishDate = if (date != null) displayFormat.format(date) else null
                                postHeader.columns = 12
                                postHeader.title = item.value?.title?.text!!
                                if (showPublishDate) {
                                    postHeader.date = publishDate
                                }
                                if (showAuthor) {
                                    try {
                                        if (pages.authorData != null) {
                                            // An author value that is not AuthorData fails the
                                            // cast here and is caught, so the header keeps its
                                            // title and date.
                                            val authorData = pages.authorData as AuthorData
                                            if (!authorData.name.isNullOrEmpty()) {
                                                postHeader.author = authorData.name
                                            }
                                            if (!authorData.profileImage.isNullOrEmpty()) {
                                                postHeader.imageUrl = authorData.profileImage
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // Each category becomes a TermItem with its name as the label and
                                // its id as the link.
                                if (showCategories && pages.categories.size > 0) {
                                    val categoryList = ArrayList<TermItem>()
                                    for (categories in pages.categories) {
                                        val categoryItem = TermItem()
                                        categoryItem.label = categories.name
                                        categoryItem.link = categories.id
                                        categoryList.add(categoryItem)
                                    }
                                    postHeader.subItems = categoryList
                                }
                                registryStates[stateIndex++] = postHeader
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            pageState = PageState()
                            pageState.columns = 1
                            pageState.title = ""
                        } else {
                            // A null title text throws outside any inner try, which ends the loop
                            // in the outer catch.
                            pageState.title = item.value?.title?.text!!
                        }
                    }
                    "heading" -> {
                        pageState.columns = 2
                        pageState.title = item.value?.heading?.text!!
                        // Alignment maps to layoutType as follows: left gives 2, center gives 3,
                        // right gives 1. Any other value, or no value, leaves layoutType at its
                        // default.
                        var textAlign = ""
                        if (item.style?.textAlign != null) {
                            textAlign = item.style?.textAlign.toString()
                        }
                        if (textAlign.isNotEmpty()) {
                            when (textAlign) {
                                "left" -> pageState.layoutType = 2
                                "center" -> pageState.layoutType = 3
                                "right" -> pageState.layoutType = 1
                            }
                        }
                    }
                    "paragraph" -> {
                        try {
                            // Empty formatting wrappers are removed, so "<p>Hi</p><p><br></p>"
                            // becomes "<p>Hi</p>". columns is set before the text is read, so a
                            // missing paragraph still adds a row with no title.
                            pageState.columns = 3
                            pageState.title = item.value?.paragraph?.text!!
                                .replace("<strong></strong>", "")
                                .replace("<em></em>", "")
                                .replace("<p><br></p>", "")
                                .replace("<p><em><br></em></p>", "")
                                .replace("<p><em><strong><br></strong></em></p>", "")
                                .replace("<p><strong><em><br></em></strong></p>", "")
                                .replace("<p><strong><br></strong></p>", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "image" -> {
                        try {
                            pageState.columns = 11
                            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                            // imageUrl is whatever mediaUrl returns for the block's source file.
                            // The style's aspect ratio is passed through unchanged.
                            pageState.imageUrl =
                                ContentCache.instance!!.mediaUrl(item.value?.image?.sourceFile)
                            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                            Log.d(
                                "CustomApp",
                                ContentCache.instance!!.mediaUrl(item.value?.image?.sourceFile)
                            )
                            pageState.aspectRatio = item.style?.aspectRatio
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "youtube_video" -> {
                        // All three hosted video kinds share columns 16 and differ only in the
                        // embed URL written to description. A missing YouTube id gives an empty
                        // URL.
                        pageState.columns = 16
                        pageState.description =
                            if (item.value?.youtubeVideo?.videoId != null) {
                                "https://www.youtube.com/embed/" + item.value?.youtubeVideo?.videoId
                            } else {
                                ""
                            }
                    }
                    "custom_video" -> {
                        pageState.columns = 15
                        // An uploaded video file takes precedence over an external source URL. The
                        // thumbnail goes through mediaUrl in the same way, or is left empty when
                        // absent.
                        val videoUrl = if (item.value?.customVideo?.videoSourceFile != null) {
                            val sourceFile =
                                item.value?.customVideo?.videoSourceFile?.sourceFile ?: ""
                            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                            ContentCache.instance!!.mediaUrl(sourceFile)
                        } else {
                            item.value?.customVideo?.videoSourceUrl?.sourceFile ?: ""
                        }
                        pageState.description = videoUrl
                        if (item.value?.customVideo?.imageThumbNail?.sourceFile != null) {
                            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                            pageState.imageUrl = ContentCache.instance!!.mediaUrl(
                                item.value?.customVideo?.imageThumbNail?.sourceFile ?: ""
                            )
                        } else {
                            pageState.imageUrl = ""
                        }

                        // Width is only read when a height is given
                        if (!item.style?.height.isNullOrEmpty()) {
                            // Height and width are parsed as whole numbers into lineSpacing and
                            // textSize, so "360" becomes 360f. A non-numeric value throws, which
                            // ends the loop in the outer catch.
                            pageState.lineSpacing = (item.style?.height?.toInt() ?: 0).toFloat()
                            pageState.textSize = (item.style?.width?.toInt() ?: 0).toFloat()
                        } else {
                            pageState.lineSpacing = 0f
                            pageState.textSize = 0f
                        }
                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                        Log.d(
                            "CustomApp", ContentCache.instance!!.mediaUrl(
                                item.value?.customVideo?.imageThumbNail?.sourceFile ?: ""
                            )
                        )
                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                        Log.d(
                            "CustomApp",
                            ContentCache.instance!!.mediaUrl(
                                item.value?.customVideo?.videoSourceFile?.sourceFile ?: ""
                            )
                        )
                    }
                    "gallery" -> {
                        pageState.columns = 5
                        val galleryList = ArrayList<String>()
                        val gallery = item.value?.gallery
                        if (gallery != null) {
                            // Only images that have a source file are kept. The style's column
                            // count goes into position.
                            for (j in gallery.indices) {
                                if (gallery[j].sourceFile != null) {
                                    if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                                    galleryList.add(
                                        ContentCache.instance!!.mediaUrl(gallery[j].sourceFile!!)
                                    )
                                }
                            }
                            pageState.tags = galleryList
                            pageState.position = item.style?.column
                            pageState.aspectRatio = item.style?.aspectRatio
                        }
                    }
                    "code" -> {
                        pageState.columns = 6
                        pageState.title = item.value?.code?.text!!
                    }
                    "facebook_video" -> {
                        pageState.columns = 16
                        pageState.description =
                            "https://www.facebook.com/plugins/video.php?href=" + item.value?.facebookVideo?.videoUrl
                    }
                    "vimeo_video" -> {
                        pageState.columns = 16
                        pageState.description =
                            "https://player.vimeo.com/video/" + item.value?.vimeoVideo?.videoId
                    }
                    "spacer" -> {
                        // Spacer and separator blocks store their height string in buttonLabel.
                        pageState.columns = 8
                        pageState.buttonLabel = item.style?.height
                    }
                    "separator" -> {
                        pageState.columns = 9
                        pageState.buttonLabel = item.style?.height
                        // A color object with app_data gives a gradient. Otherwise a plain color
                        // is built, with "1" passed as the second argument. With neither, icon
                        // stays unset.
                        if (item.style?.colorObject != null && item.style?.colorObject?.app_data != null) {
                            pageState.icon = ThemeSettings.createGradientFromAppData(
                                item.style?.colorObject?.app_data!!
                            )
                        } else if (item.style?.color != null) {
                            pageState.icon = ThemeSettings.createSolidColor(
                                item.style?.color!!,
                                "1"
                            )
                        }
                    }
                    "attribute" -> {
                        // Check for attribute flag from post_settings
                        if (!showAttributesOnDetailPage) continue

                        pageState.columns = 19

                        // Builds one node per kept attribute, with that attribute's kept terms as
                        // its children. The local list named attributes is separate from the field
                        // of the same name that findAttribute fills.
                        val data = pages.attributesData
                        var hasIcon = false
                        var selectedAttribute: CategoryNode? = null
                        val attributes = ArrayList<CategoryNode>()
                        for (j in data.indices) {
                            var isAttributeValid: Boolean
                            if (useDeletedAt) {
                                isAttributeValid = data[j].deletedAt == null
                            } else {
                                // Without useDeletedAt, an attribute is kept only when
                                // findAttribute resolves it, and the resolved node is then used
                                // instead of a new one.
                                val found = findAttribute(data[j].id, null)
                                if (found != null) {
                                    selectedAttribute = found
                                }
                                isAttributeValid = found != null
                            }
                            if (isAttributeValid) {
                                var attribute = CategoryNode()
                                val current = selectedAttribute
                                // Only the findAttribute path sets selectedAttribute. With
                                // useDeletedAt on, the node is therefore always built from the
                                // block's own label and icon name.
                                if (current != null) {
                                    // A resolved node's id is treated as an icon path. An empty id
                                    // becomes null. Any other id is turned into an icon URL
                                    // through iconUrl and marks the block as having icons.
                                    if (current.id.isNullOrEmpty()) {
                                        current.id = null
                                    } else {
                                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                                        current.id = ContentCache.instance!!.iconUrl(current.id)
                                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                                        Log.d(
                                            "CustomApp",
                                            "----- " + ContentCache.instance!!.iconUrl(
                                                data[j].attributeIconName
                                            )
                                        )
                                        hasIcon = true
                                    }
                                    attribute = current
                                } else {
                                    // The block's own label is used as the title. No icon name
                                    // means a null id. Otherwise the id holds the icon URL and
                                    // hasIcon turns on.
                                    attribute.title = data[j].label
                                    val attributePath =
                                        data[j].attributeIconName

                                    if (attributePath.isNullOrEmpty()) {
                                        attribute.id = null
                                    } else {
                                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                                        attribute.id =
                                            ContentCache.instance!!.iconUrl(
                                                data[j].attributeIconName
                                            )
                                        if (ContentCache.instance == null) ContentCache.instance = ContentCache()
                                        Log.d(
                                            "CustomApp",
                                            "----- " + ContentCache.instance!!.iconUrl(
                                                data[j].attributeIconName
                                            )
                                        )
                                        hasIcon = true
                                    }
                                }
                                val terms = data[j].terms
                                val termNodes = ArrayList<CategoryNode>()
                                var selectedTerm: CategoryNode? = null
                                // Terms follow the same rule as attributes. With useDeletedAt,
                                // deletedAt decides. Otherwise findAttribute must resolve the
                                // term, and its title-only node replaces the new one.
                                for (k in terms.indices) {
                                    var isTermValid: Boolean
                                    if (useDeletedAt) {
                                        isTermValid = terms[k].deletedAt == null
                                    } else {
                                        val found = findAttribute(data[j].id, terms[k].id)
                                        if (found != null) {
                                            selectedTerm = found
                                        }
                                        isTermValid = found != null
                                    }
                                    if (isTermValid) {
                                        var termItem = CategoryNode()
                                        val term = selectedTerm
                                        if (term != null) {
                                            termItem = term
                                        } else {
                                            termItem.title = terms[k].label
                                        }
                                        termNodes.add(termItem)
                                    }
                                }
                                attribute.children = termNodes
                                attributes.add(attribute)
                            }
                        }
                        // categories holds the attribute tree, visible carries the list-style flag
                        // from post_settings, and enabled tells whether at least one attribute got
                        // an icon.
                        pageState.categories = attributes
                        pageState.visible = showAttributeTermsAsList
                        pageState.enabled = hasIcon
                    }
                    "button" -> {
                        // The button background comes from createGradientFromAppData or from a
                        // solid buttonColor. The text color comes from createGradientBrush or from
                        // a solid textColor.
                        pageState.columns = 7
                        pageState.title = item.value?.button?.text!!
                        if (item.style?.buttonColorObject != null && item.style?.buttonColorObject?.app_data != null) {
                            pageState.footerImage = ThemeSettings.createGradientFromAppData(
                                item.style?.buttonColorObject?.app_data!!
                            )
                        } else if (item.style?.buttonColor != null) {
                            pageState.footerImage = ThemeSettings.createSolidColor(
                                item.style?.buttonColor!!,
                                "1"
                            )
                        }
                        if (item.style?.textColorObject != null && item.style?.textColorObject?.app_data != null) {
                            pageState.headerImage = ThemeSettings.createGradientBrush(
                                item.style?.textColorObject!!.app_data!!
                            )
                        } else if (item.style?.textColor != null) {
                            pageState.headerImage = ThemeSettings.createSolidColor(
                                item.style?.textColor!!,
                                "1"
                            )
                        }
                        // The link and target go into description and subtitle, the same fields
                        // showPageDetail reads to decide where a tap leads.
                        pageState.description = item.value?.button?.link
                        pageState.subtitle = item.value?.button?.target
                    }
                }
                // Every block that reaches this point takes the next slot. An unknown itemType
                // gives a PageState holding only default values.
                registryStates[stateIndex++] = pageState
            }
            // The tags row is added after all blocks, and only for posts with showTags on and at
            // least one tag. It takes the next free slot without advancing the counter, because
            // nothing follows it.
            if (showTags && fromPost) {
                val tagState = PageState()
                if (pages.tags.size > 0) {
                    val tagList = ArrayList<TermItem>()
                    for (tags in pages.tags) {
                        val tagItem = TermItem()
                        tagItem.label = tags.name
                        tagItem.link = tags.id
                        tagList.add(tagItem)
                    }
                    tagState.columns = 13
                    tagState.items = tagList
                    Log.d("CustomApp", "Tag added --- $stateIndex")
                    registryStates[stateIndex] = tagState
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.progressBar1.visibility = View.GONE
        }
        binding.custPagesView.setViewAdapter(stateRegistry)
        binding.custPagesView.render()

        // Related posts are loaded only for posts. The view model reports back to this fragment as
        // its listener.
        if (showRelatedPosts && fromPost) {
            viewModel.listener = this
            binding.custPagesView.showRelatedPosts()
            loadSortedPosts()
        }
        binding.progressBar1.visibility = View.GONE
    }

    /**
     * Builds the related-posts query from the ids, sort order and author that applySettings chose,
     * stores it on the view model, and collects the view model's post flow into
     * ContentListCollector. The query always asks for the first 20 posts with an empty search.
     */
    fun loadSortedPosts() {
        masterToken = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .getString("masterToken", "0").toString()
        // The stored token falls back to "0", so the query is skipped only when an empty token is
        // stored.
        if (!masterToken!!.isEmpty()) {
            var categories = ""
            // Ids are joined with commas, so ["4", "9"] gives "4,9". A null or empty list gives an
            // empty filter value.
            if (categoryIds != null && categoryIds!!.size > 0) {
                for (i in 0 until categoryIds!!.size) {
                    categories = if (i == 0) {
                        categoryIds!![i]
                    } else {
                        categories + "," + categoryIds!![i]
                    }
                }
            }
            var tags = ""
            if (tagIds != null && tagIds!!.size > 0) {
                for (i in 0 until tagIds!!.size) {
                    tags = if (i == 0) {
                        tagIds!![i]
                    } else {
                        tags + "," + tagIds!![i]
                    }
                }
            }
            val sortBy: String
            // Each SortOrder maps to its query word. Because this when is an expression over the
            // enum, it must cover every value, so a new value will not compile until it is handled
            // here.
            sortBy = when (sortOrder) {
                ContentCache.SortOrder.ASC -> "asc"
                ContentCache.SortOrder.DESC -> "desc"
                ContentCache.SortOrder.FEATURE -> "featured"
            }
            queryParams["sorting"] = sortBy
            queryParams["search"] = ""
            queryParams["limit"] = 20.toString()
            queryParams["skip"] = "0"
            queryParams["filter[category]"] = categories
            queryParams["filter[post_tag]"] = tags
            // author is sent only for the "authors" relation, where applySettings sets authorId.
            if (authorId != null) {
                queryParams["author"] = authorId!!
            }
            viewModel.queryParams =
                queryParams
            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
            ContentCache.instance!!.excludedPostId = postId
            // Any earlier collection is cancelled first, so only one collector feeds the list. The
            // new one runs in the view lifecycle scope and stops when the view is destroyed.
            relatedPostsJob?.cancel()
            relatedPostsJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.postsFlow.collect(ContentListCollector(this@PageDetailFragment))
            }
        }
    }

    /**
     * Sets the display flags and the related-posts source from the global post settings, then lets
     * the item override them. Global values can only switch flags on, so a showTags of 0 leaves a
     * true flag true. When overridePostMaster is on, each of the five flags becomes exactly
     * whether the item's own value is 1.
     */
    fun applySettings() {
        try {
            if (ContentCache.instance == null) ContentCache.instance = ContentCache()
            val settingResponse =
                ContentCache.instance!!.getSettings(requireContext())
            if (settingResponse?.post_settings != null) {
                settingResponse.post_settings?.let {
                    it.showCategories?.let {
                        if (it == 1) showCategories = true
                    }
                    it.showTags?.let {
                        if (it == 1) showTags = true
                    }
                    it.showAuthor?.let {
                        if (it == 1) showAuthor = true
                    }
                    it.showRelatedPosts?.let {
                        if (it == 1) showRelatedPosts = true
                    }
                    it.showPublishDate?.let {
                        if (it == 1) showPublishDate = true
                    }
                    if (it.relatedTo != null) {
                        relatedTo = it.relatedTo
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            overridePostMaster = page?.overridePostMaster != null && page?.overridePostMaster == 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Page-level settings replace the global post settings
        if (overridePostMaster) {
            showCategories = page?.showCategories != null && page?.showCategories == 1
            showTags = page?.showTags != null && page?.showTags == 1
            showAuthor = page?.showAuthor != null && page?.showAuthor == 1
            showRelatedPosts = page?.showRelatedPost != null && page?.showRelatedPost == 1
            showPublishDate = page?.showPublishDate != null && page?.showPublishDate == 1
            if (page?.relatedTo != null) {
                relatedTo = page?.relatedTo
            }
        }
        // The relation chooses the related-posts source. "authors" takes the author id.
        // "categories" and "tags" collect ids and turn related posts off when the item has none.
        // "featured" switches the sort order. Any other value turns related posts off.
        if (relatedTo != null && showRelatedPosts) {
            when (relatedTo) {
                "authors" -> {
                    try {
                        // A missing author, or one that is not AuthorData, fails the cast and is
                        // caught. authorId then stays unchanged and related posts stay on.
                        val data = page?.authorData as AuthorData
                        if (!data.id.isNullOrEmpty()) {
                            authorId = data.id
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "categories" -> if (page?.categories != null && page!!.categories!!.size > 0) {
                    categoryIds = ArrayList()
                    for (categories in page!!.categories!!) {
                        showRelatedPosts = true
                        categoryIds!!.add(categories.id!!)
                    }
                } else {
                    showRelatedPosts = false
                }
                "tags" -> if (page?.tags != null && page!!.tags!!.size > 0) {
                    tagIds = ArrayList()
                    for (tag in page!!.tags!!) {
                        showRelatedPosts = true
                        tagIds!!.add(tag.id!!)
                    }
                } else {
                    showRelatedPosts = false
                }
                "featured" -> {
                    sortOrder = ContentCache.SortOrder.FEATURE
                }
                else -> showRelatedPosts = false
            }
        }
    }

    /**
     * Opens a tapped related post in a new detail fragment and passes fromPost so it is shown as a
     * post. An item without an id does nothing.
     */
    override fun showSubCategories(post: PostItem) {
        if (!post.id.isNullOrEmpty()) {
            Log.d("CustomApp", "post Blog clicked")

            val detailFragment = PageDetailFragment()
            val args = Bundle().apply {
                putString("postId", post.id)
                putBoolean("fromPost", true)
            }
            detailFragment.arguments = args
            openFragment(detailFragment)
        }
    }

}
