/*
 * Shows post categories as a tree that can be drilled into. The mode comes from the arguments.
 * With "fromCategory" true it shows child items that a parent instance left in ContentCache.
 * Otherwise it reads masterToken, asks the view model for categories when online, and lets
 * CategoryStateObserver fill categoriesById, allPages, pagesByLevel and rootPages through
 * indexCategory and linkChildPages. Tapping an item opens PostBlogListFragment for its id, and
 * choosing an item that has children pushes another instance in the child mode.
 */
package app.chat

import android.content.Context
import api.AppRepository
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.sob.android.network.response.Categories
import app.sob.android.ui.activities.HomeActivity
import viewbase.BaseFragment
import app.listing.CategoryItem
import app.listing.CategoryCallbacks
import app.listing.PageState
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import api.ContentCache
import api.RepositoryProvider
import app.sob.android.databinding.FragmentPostCategoryBinding
import io.sentry.android.core.SentryLogcatAdapter
import com.appmysite.baselibrary.custompost.PostItem
import repository.ContentRepository
import app.viewmodel.PageDetailViewModel

class PostCategoryFragment : BaseFragment<PageDetailViewModel, FragmentPostCategoryBinding, ContentRepository>(), CategoryCallbacks {

    /**
     * Set only in the child mode, from ContentCache.
     */
    var pageList: List<CategoryItem>? = null
    var categoriesById = HashMap<String, Categories>()
    var allPages = ArrayList<CategoryItem>()
    var rootPages = ArrayList<CategoryItem>()
    /**
     * Maps a level to that level's items keyed by category id; CategoryStateObserver replaces it
     * on each successful result.
     */
    var pagesByLevel = HashMap<Int, HashMap<String, CategoryItem>>()
    /**
     * Set only in the top-level mode, read from shared preferences.
     */
    var masterToken: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostCategoryBinding {
        return FragmentPostCategoryBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ContentRepository {
        val repository =
            RepositoryProvider.provide() as AppRepository
        return ContentRepository(repository)
    }

    public override fun onViewCreated(view: View) {
        val args = arguments
        binding.custAllPagesView
            .setPageListener(this)
        var fromCategory = false
        // The inner try keeps a failure while setting the title from stopping the mode selection
        // below.
        try {
            try {
                binding.custAllPagesView
                    .setTitleHeading("Category")
                // The heading defaults to "Category" and is replaced only when "postTitle" is
                // present and non-null.
                if (args != null && args.containsKey("postTitle")) {
                    args.getString("postTitle")?.let {
                        binding.custAllPagesView
                            .setTitleHeading(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Without a "fromCategory" key, fromCategory stays false and the top-level fetch path
            // runs.
            if (args != null && args.containsKey("fromCategory")) {
                fromCategory =
                    args.getBoolean("fromCategory")
                val categoryTitle =
                    args.getString("categoryTitle")

                if (fromCategory) {
                    if (ContentCache.getInstance() == null) {
                        ContentCache.instance =
                            ContentCache()
                    }
                    // This needs cachedItems to have been set beforehand, as onCategorySelected
                    // does just before it opens this fragment.
                    pageList =
                        ContentCache.instance!!.cachedItems!!

                    binding.custAllPagesView
                        .updateList(pageList!!)
                    binding.custAllPagesView
                        .setPageListener(this)

                    binding.custAllPagesView
                        .setTitleHeading(categoryTitle!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!fromCategory) {

            run {
                // A missing key yields "0", so no fetch starts and the progress bar keeps whatever
                // visibility it had.
                masterToken =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .getString("masterToken", "0").toString()
                if (masterToken!!.length > 0 && masterToken != "0") {
                    binding.progressBar.setVisibility(View.VISIBLE)
                    fetchCategories(masterToken!!)
                }
            }
            try {
                // With no arguments the !! throws and is caught, and the left button is left
                // unchanged; a missing "fromBottom" reads as false.
                if (args!!.getBoolean("fromBottom")) {
                    if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                        binding.custAllPagesView
                            .setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        binding.custAllPagesView
                            .setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // The observer is registered only in the top-level mode and is tied to the view
            // lifecycle, so it stops receiving when the view is destroyed.
            viewModel.categories.observe(
                viewLifecycleOwner,
                CategoryStateObserver(this)
            )

        }
    }

    /**
     * Title-bar left taps are delegated to openFragmentWithTitleBar with this fragment.
     */
    override fun setLeftAction(leftButton: AMSTitleBar.LeftButton) =
        openFragmentWithTitleBar(leftButton, this)

    fun fetchCategories(access_token: String) {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // Online means an active network that runs over Wi-Fi or cellular.
        var isOnline = false
        if (activeNetwork != null) {
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            if (capabilities != null) {
                // Other transports count as offline; for example, a network that reports only
                // Ethernet shows the no-network view.
                isOnline = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }
        if (isOnline) {
            // The result comes back through viewModel.categories to CategoryStateObserver, which
            // hides the progress bar.
            viewModel.getAllCategories(access_token)
        } else {
            binding.custAllPagesView
                .showNoNetwork()
            binding.progressBar.setVisibility(
                View.GONE
            )
        }
    }

    /**
     * Required by CategoryCallbacks; page details are not opened from this screen.
     */
    override fun showPageDetail(
        pageState: PageState
    ) {}

    override fun showImages(
        urlList: List<String>,
        position: Int,
        img: ImageView
    ) {
        // We are not doing anything here
    }

    override fun showMessage(message: String) {
        // We are not doing anything here
    }

    override fun openLink(link: String, title: String?, isExternal: Boolean) {
        // We are not doing anything here
    }

    /**
     * Opens the post list for a single category: its id goes in a one-element list under
     * "categoryId", and its title under "postTitle". A null id makes the !! throw.
     */
    override fun openCategory(categoryItem: CategoryItem) {
        val id = categoryItem.id
        val list =
            ArrayList<String>()
        list.add(id!!)
        val categoryWithPostsFragment: Fragment =
            PostBlogListFragment()
        val args = Bundle()
        args.putStringArrayList(
            "categoryId",
            list
        )
        args.putString("postTitle", categoryItem.title)
        categoryWithPostsFragment.arguments = args
        openFragment(categoryWithPostsFragment)
    }

    /**
     * The progress bar is shown again because the fetch, or the no-network branch, is what hides
     * it.
     */
    override fun onRetry() {
        binding.progressBar.setVisibility(View.VISIBLE)
        fetchCategories(masterToken!!)
    }

    override fun setRightAction(rightButton: AMSTitleBar.RightButton) {
        // We are not doing anything here
    }

    override fun showSubCategories(post: PostItem) {
        // We are not doing anything here
    }

    /**
     * Items with a null or empty child list are ignored. For any other item, its children are
     * handed to a new instance through the shared ContentCache rather than the Bundle.
     */
    override fun onCategorySelected(categories: CategoryItem) {
        SentryLogcatAdapter.d(
            "CustomApp",
            "Arrow click"
        )

        val childCategories = categories.children

        if (childCategories == null || childCategories.isEmpty()) {
            return
        }
        if (ContentCache.getInstance() == null) {
            ContentCache.instance =
                ContentCache()
        }
        // This overwrites whatever a previous selection cached; the new instance reads it in its
        // onViewCreated.
        ContentCache.instance!!.cachedItems = childCategories
        val subCategoryFragment: Fragment =
            PostCategoryFragment()
        val args = Bundle()
        args.putBoolean("fromCategory", true)
        args.putString("categoryTitle", categories.title)
        subCategoryFragment.arguments = args
        openFragment(subCategoryFragment)
    }

    // Files the category under the first level, from the given one upward, that matches its own level.
    fun indexCategory(categories: Categories, level: Int) {
        try {
            val item = CategoryItem()
            // The method steps up one level per call until it reaches the category's level. For
            // example, level 2 called with 0 goes 0, 1, 2 and is filed in pagesByLevel[2]. A null
            // level, or a level below the starting one, files nothing.
            if (categories.level != null && categories.level == level) {

                item.title = categories.name
                item.id = categories.id
                item.parent = categories.parent
                allPages.add(item)

                var levelPages: HashMap<String, CategoryItem> = HashMap()

                try {
                    // An existing map for the level is reused. Otherwise the new one is stored by
                    // the assignment after this try.
                    if (pagesByLevel.containsKey(level)) levelPages =
                        pagesByLevel.get(level)!!
                    // A null id throws and is caught here, so the item stays in allPages but is
                    // missing from the level map.
                    levelPages[categories.id!!] = item
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                pagesByLevel[level] = levelPages

            } else if (categories.level != null && categories.level > level) {
                indexCategory(categories, level + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Attaches each page to its parent on the level above, deepest level first.
    fun linkChildPages() {
        try {
            // Levels are assumed to run from 0 to size - 1 with no gaps. With levels {0, 2}, for
            // example, get(1) is null, the !! throws, and linking stops in the catch.
            var index = pagesByLevel.size - 1
            while (index > 0) {
                val child: HashMap<String, CategoryItem> =
                    pagesByLevel.get(index)!!
                val parent: HashMap<String, CategoryItem> =
                    pagesByLevel.get(index - 1)!!
                for (item: Map.Entry<String, CategoryItem> in child.entries) {
                    val childItem = item.value
                    val parentId = childItem.parent
                    // Children whose parent is not on the level directly above stay unattached.
                    if (parentId != null && parent.containsKey(parentId)) {
                        val parentItem = parent.get(parentId)
                        if (parentItem?.children != null) {
                            val siblings = parentItem.children!!
                            if (!siblings.isEmpty()) {
                                val childPageList =
                                    ArrayList<CategoryItem>()
                                // The children are copied into a new list because the existing one
                                // may be the read-only listOf from the branch below.
                                childPageList.addAll(siblings)
                                childPageList.add(childItem)
                                parentItem.children = childPageList
                                parent[parentId] = parentItem
                            }
                        } else {
                            parentItem!!.children =
                                listOf(childItem)
                            parent[parentId] = parentItem
                        }
                    }
                }
                // Working from the deepest level first means each item already carries its own
                // children when it is attached to its parent.
                index--
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The category observer is registered in onViewCreated instead, and only in the top-level
     * mode.
     */
    override fun setupObservers() {
        // We are not doing anything here
    }

    companion object
}
