/*
 * Lists the post tags as categories and opens a post list filtered by the tag the user picks.
 * onViewCreated reads "masterToken" from the "CMS_SHARED_PREFERENCES" preferences. When a real
 * token is present, it shows the progress bar and calls loadTags, which requests tags from the
 * view model only when a Wi-Fi or cellular network is active. TagsObserver, registered on
 * viewModel.tags, fills this fragment's public tag maps and lists and pushes the sorted list to
 * custAllTagsView. onRetry repeats the load with the same token.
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
import viewbase.BaseFragment
import api.RepositoryProvider
import repository.ContentRepository
import app.listing.CategoryItem
import app.listing.ListingCallbacks
import app.listing.PageState
import com.appmysite.baselibrary.custompost.PostItem
import app.sob.android.databinding.FragmentPostTagsBinding
import app.sob.android.network.response.Tags
import app.sob.android.ui.activities.HomeActivity
import app.viewmodel.PageDetailViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.ArrayList
import java.util.HashMap

class TagsFragment : BaseFragment<PageDetailViewModel, FragmentPostTagsBinding, ContentRepository>(), ListingCallbacks {
    /**
     * Maps each tag id to its raw Tags object; TagsObserver replaces it on each successful result.
     */
    var tagsById: HashMap<String, Tags> = HashMap()
    /**
     * Holds the items in the order received, with duplicates kept.
     */
    var tagItems: ArrayList<CategoryItem> = ArrayList<CategoryItem>()
    /**
     * Holds the display list, built from tagItemsById and then sorted.
     */
    var sortedTagItems: ArrayList<CategoryItem> = ArrayList<CategoryItem>()
    /**
     * Maps each id to one item, so a repeated id keeps only the last item.
     */
    var tagItemsById: HashMap<String, CategoryItem> = HashMap()
    /**
     * "0" is the default read from preferences when no token is stored, and it means there is no
     * token.
     */
    var masterToken: String? = null

    override fun onViewCreated(view: View) {
        masterToken = requireContext()
            .getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                android.content.Context.MODE_PRIVATE
            ).getString("masterToken", "0").toString()
        // An empty token or "0" skips loading entirely. The list stays unfilled and the progress
        // bar stays hidden.
        if (masterToken!!.isNotEmpty() && masterToken != "0") {
            binding.progressBar.visibility = View.VISIBLE
            loadTags(masterToken!!)
        }
        binding.custAllTagsView.setTitleHeading("Tags")
        binding.custAllTagsView.setPageListener(this)
        try {
            if (arguments != null) {
                try {
                    binding.custAllTagsView.setTitleHeading("Tags")
                    // A non-null "postTitle" replaces the default "Tags" heading.
                    if (requireArguments().containsKey("postTitle")) {
                        if (requireArguments().getString("postTitle") != null) binding.custAllTagsView.setTitleHeading(
                            requireArguments().getString("postTitle")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only a true "fromBottom" changes the left button. False or a missing key keeps
                // the view's default.
                if (requireArguments().containsKey("fromBottom")) {
                    if (requireArguments().getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).shouldShowMainMenu()) {
                            binding.custAllTagsView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.custAllTagsView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The request may already have been made above. LiveData passes any value that is already
        // set to an observer once it becomes active.
        viewModel.tags.observe(viewLifecycleOwner, TagsObserver(this))
    }

    override fun createRepository(): ContentRepository {
        val repository: AppRepository = RepositoryProvider.get() as AppRepository
        return ContentRepository(repository)
    }

    override fun setLeftAction(leftButton: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(leftButton, this)
    }

    override fun setRightAction(rightButton: AMSTitleBar.RightButton) {
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostTagsBinding {
        return FragmentPostTagsBinding.inflate(inflater, container, false)
    }

    override fun openLink(url: String, label: String?, download: Boolean) {
    }

    override fun showImages(listItemMedia: List<String>, selectedPosition: Int, imgUrlProfile: ImageView) {
    }

    /**
     * The category id must be non-null. It is passed as a one-element "tagId" list, with the tag
     * title as "postTitle".
     */
    override fun openCategory(categoryItem: CategoryItem) {
        val tagId = categoryItem.id!!
        val currentTagsList = arrayListOf<String>()
        currentTagsList.add(tagId)
        val fragment = PostBlogListFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("tagId", currentTagsList)
        bundle.putString("postTitle", categoryItem.title)

        fragment.arguments = bundle
        openFragment(fragment)
    }

    override fun showSubCategories(post: PostItem) {
    }

    override fun showPageDetail(pageData: PageState) {
    }

    override fun showMessage(message: String) {
    }

    /**
     * Relies on masterToken having been set in onViewCreated, because !! throws while it is null.
     */
    override fun onRetry() {
        binding.progressBar.visibility = View.VISIBLE
        loadTags(masterToken!!)
    }

    /**
     * Only Wi-Fi or cellular transports count as connected, so an active network with other
     * transports, such as ethernet, is treated as offline.
     */
    fun loadTags(tagToken: String) {
        val cm =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = cm.activeNetwork
        var isConnected = false
        if (activeNetwork != null) {
            // connected to the internet
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            isConnected = capabilities != null && (capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ))
        }
        if (isConnected) {
            viewModel.getAllTags(tagToken)
        } else {
            // No result will arrive when offline, so the spinner is hidden here rather than by
            // TagsObserver.
            binding.custAllTagsView.showNoNetwork()
            binding.progressBar.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val stateCode: Int = 0
    }
}
