package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseFragment
import app.data.AppRepository
import app.data.RepositoryProvider
import app.factory.ConsentViewModel
import app.listing.CategoryItem
import app.listing.ListingCallbacks
import app.listing.PageState
import app.post.PostItem
import app.sob.android.databinding.FragmentPostTagsBinding
import app.sob.android.network.response.Tags
import app.sob.android.ui.activities.HomeActivity
import app.viewmodel.PageDetailViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.util.ArrayList
import java.util.HashMap

class TagsFragment : BaseFragment(), ListingCallbacks {
    var tagsById: HashMap<String, Tags> = HashMap()
    var tagItems: ArrayList<CategoryItem> = ArrayList<CategoryItem>()
    var sortedTagItems: ArrayList<CategoryItem> = ArrayList<CategoryItem>()
    var tagItemsById: HashMap<String, CategoryItem> = HashMap()
    var masterToken: String? = null

    override fun onViewCreated(view: View) {
        masterToken = requireContext()
            .getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                android.content.Context.MODE_PRIVATE
            ).getString("masterToken", "0").toString()
        if (masterToken!!.isNotEmpty() && masterToken != "0") {
            (binding as FragmentPostTagsBinding).progressBar.visibility = View.VISIBLE
            loadTags(masterToken!!)
        }
        (binding as FragmentPostTagsBinding).custAllTagsView.setTitleHeading("Tags")
        (binding as FragmentPostTagsBinding).custAllTagsView.setPageListener(this)
        try {
            if (arguments != null) {
                try {
                    (binding as FragmentPostTagsBinding).custAllTagsView.setTitleHeading("Tags")
                    if (requireArguments().containsKey("postTitle")) {
                        if (requireArguments().getString("postTitle") != null) (binding as FragmentPostTagsBinding).custAllTagsView.setTitleHeading(
                            requireArguments().getString("postTitle")
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (requireArguments().containsKey("fromBottom")) {
                    if (requireArguments().getBoolean("fromBottom")) {
                        if ((requireActivity() as HomeActivity).hasSideMenu()) {
                            (binding as FragmentPostTagsBinding).custAllTagsView.setLeftButton(AMSTitleBar.b_2.MENU)
                        } else {
                            (binding as FragmentPostTagsBinding).custAllTagsView.setLeftButton(AMSTitleBar.b_2.NONE)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (viewModel as PageDetailViewModel).tagsResult.observe(viewLifecycleOwner, TagsObserver(this))
    }

    override fun createPresenter(): ConsentViewModel {
        val repository: AppRepository = RepositoryProvider.get() as AppRepository
        return ConsentViewModel(repository)
    }

    override fun setLeftAction(leftButton: AMSTitleBar.b_2) {
        handleLeftButton(leftButton, this)
    }


    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostTagsBinding {
        return FragmentPostTagsBinding.inflate(inflater, container, false)
    }

    override fun openLink(url: String, label: String, download: Boolean) {
    }

    override fun showImages(listItemMedia: List<String>, selectedPosition: Int, imgUrlProfile: ImageView) {
    }

    override fun openCategory(categoryItem: CategoryItem) {
        val tId = categoryItem.id!!
        val currentTagsList = arrayListOf<String>()
        currentTagsList.add(tId)
        val fragment = PostBlogListFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("tagId", currentTagsList)
        bundle.putString("postTitle", categoryItem.name)

        fragment.arguments = bundle
        addFragment(fragment)
    }

    override fun showSubCategories(positionItem: PostItem) {
    }

    override fun showPageDetail(pageData: PageState) {
    }

    override fun onStopLoading() {
    }

    override fun showMessage(message: String) {
    }

    override fun onRetry() {
        (binding as FragmentPostTagsBinding).progressBar.visibility = View.VISIBLE
        loadTags(masterToken!!)
    }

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
            (viewModel as PageDetailViewModel).getAllTags(tagToken)
        } else {
            (binding as FragmentPostTagsBinding).custAllTagsView.v()
            (binding as FragmentPostTagsBinding).progressBar.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val stateCode: Int = 0
    }
}
