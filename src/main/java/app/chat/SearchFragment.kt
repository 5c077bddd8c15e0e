package app.chat

import s5.SearchAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.base.BaseFragment
import app.chat.listener.TitleBarListener
import app.sob.android.databinding.FragmentPostSearchBinding
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import data.AppRepository
import data.ContentCache
import data.RepositoryProvider
import presenter.ConsentViewModel

/**
 * SearchFragment
 *
 * Layer    : UI (Presentation)
 *
 * This fragment handles:
 * - Displaying search history
 * - Capturing user search input
 * - Navigating to post results screen
 *
 * Search history is read from SharedPreferences as Gson JSON
 * and saved through ContentCache.
 */
class SearchFragment :
    BaseFragment<FragmentPostSearchBinding, ConsentViewModel>(),
    TitleBarListener {

    // =========================
    // STATE VARIABLES
    // =========================

    private var searchHistory: ArrayList<String>? = null
    private var fromSearch = false
    private var searchQuery: String? = ""

    // =========================
    // TITLE BAR CALLBACKS
    // =========================

    override fun onSearchCleared() {
        loadSearchHistory()
    }

    override fun onSearchSubmitted(query: String?) {
        if (query!!.isNotEmpty() && query.length > 2) {
            searchQuery = query
            if (searchHistory != null) {
                if (!searchHistory!!.contains(query)) {
                    searchHistory!!.add(searchQuery!!)
                    ContentCache.getInstance().save(requireContext(), searchHistory!!)
                }
            } else {
                searchHistory = ArrayList()
                searchHistory!!.add(searchQuery!!)
                ContentCache.getInstance().save(requireContext(), searchHistory!!)
            }
            openPostResults()
        }
    }

    override fun onViewReady(parent: View) {
        arguments?.let { args ->
            try {
                if (args.containsKey("fromSearch")) {
                    fromSearch = args.getBoolean("fromSearch")
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
        if (fromSearch) {
            binding.titleBarPosts.setRightButton(AMSTitleBar.c_2.NONE)
            binding.titleBarPosts.setCenterType(AMSTitleBar.a_2.SEARCH)
        }
        binding.titleBarPosts.setTitleBarListener(this)

        // Load search history
        loadSearchHistory()
    }

    override fun onTitleBarBackClick(button: AMSTitleBar.b_2?) {
        handleTitleBarBack(button, this)
    }

    override fun onTitleBarRightClick(button: AMSTitleBar.c_2?) {}

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostSearchBinding? =
        FragmentPostSearchBinding.inflate(inflater, container, false)

    override fun createPresenter(): ConsentViewModel {
        val dataSource = (RepositoryProvider.get() as AppRepository)
        return ConsentViewModel(dataSource)
    }

    override fun onRefresh() {}

    override fun onSearchClosed() {
        loadSearchHistory()
    }

    /**
     * Navigate to search results screen
     */
    private fun openPostResults() {
        if (searchQuery != null) {
            (requireActivity() as HomeActivity).onSearchFragmentOpened(this)
            val fragment = PostBlogListFragment()
            val args = Bundle()
            args.putString(
                "searchValue",
                searchQuery
            )
            args.putBoolean("fromSearch", true)
            args.putString(
                "postTitle",
                searchQuery
            )
            fragment.arguments = args
            navigateTo(fragment)
        }
    }

    /**
     * Loads search history from SharedPreferences
     * and updates RecyclerView.
     */
    private fun loadSearchHistory() {
        binding.searchListRecycler.visibility = View.VISIBLE
        val contentCache = ContentCache.getInstance()
        val savedSearch: String =
            "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
                "postSearch",
                "0"
            )}"
        val gson = Gson()
        if (savedSearch != "0") {
            contentCache.searchHistory =
                (gson.fromJson(savedSearch, ArrayList::class.java) as ArrayList<String>)
        }
        searchHistory = contentCache.searchHistory
        if (searchHistory == null) {
            searchHistory = ArrayList()
        }
        val searchAdapter = SearchAdapter(
            searchList = searchHistory!!,
            requireContext(),
            listener = { searchItem ->
                Log.i("Base Library", "Inside on search click")
                searchQuery = searchItem
                openPostResults()
            })
        binding.searchListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchListRecycler.adapter = searchAdapter
    }
}
