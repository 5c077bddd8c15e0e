/*
 * Shows the saved search history and turns a typed or tapped query into a PostBlogListFragment
 * that replaces this screen. onViewCreated reads fromSearch from the arguments to switch the title
 * bar into search mode. loadSearchHistory then restores the list from SharedPreferences into
 * ContentCache and binds it to a SearchAdapter. A typed query longer than two characters is
 * appended to the history if it is new, saved through ContentCache and opened. A tapped history
 * item is opened without touching the history.
 */
package app.chat

import s5.SearchAdapter
import api.AppRepository
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import viewbase.BaseFragment
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.sob.android.databinding.FragmentPostSearchBinding
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import api.ContentCache
import api.RepositoryProvider
import app.viewmodel.PageDetailViewModel
import repository.ContentRepository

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
    BaseFragment<PageDetailViewModel, FragmentPostSearchBinding, ContentRepository>(),
    TitleBarListener {

    // =========================
    // STATE VARIABLES
    // =========================

    private var searchHistory: ArrayList<String>? = null
    /**
     * Set from the fromSearch argument; when true, the title bar drops its right button and shows
     * a search field in the center.
     */
    private var fromSearch = false
    private var searchQuery: String? = ""

    // =========================
    // TITLE BAR CALLBACKS
    // =========================

    override fun onSearchQuery(query: String) {
        // Queries of one or two characters are ignored, and "abc" is the shortest accepted. A
        // repeated query is not added or saved again but still opens the results.
        if (query.isNotEmpty() && query.length > 2) {
            searchQuery = query
            if (searchHistory != null) {
                if (!searchHistory!!.contains(query)) {
                    searchHistory!!.add(searchQuery!!)
                    ContentCache.saveSearchHistory(requireContext(), searchHistory!!)
                }
            } else {
                // When no history list exists yet, a new list holding just this query is created
                // and saved.
                searchHistory = ArrayList()
                searchHistory!!.add(searchQuery!!)
                ContentCache.saveSearchHistory(requireContext(), searchHistory!!)
            }
            openPostResults()
        }
    }

    override fun onViewCreated(parent: View) {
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
            binding.titleBarPosts.setRightButton(AMSTitleBar.RightButton.NONE)
            binding.titleBarPosts.setCenterType(AMSTitleBar.CenterType.SEARCH)
        }
        binding.titleBarPosts.setTitleBarListener(this)

        // Load search history
        loadSearchHistory()
    }

    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        openFragmentWithTitleBar(button, this)
    }

    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostSearchBinding =
        FragmentPostSearchBinding.inflate(inflater, container, false)

    override fun createRepository(): ContentRepository {
        val dataSource = (RepositoryProvider.get() as AppRepository)
        return ContentRepository(dataSource)
    }


    /**
     * Navigate to search results screen
     */
    private fun openPostResults() {
        if (searchQuery != null) {
            // searchQuery is passed as both the search value and the results title, with
            // fromSearch set to true.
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
            // openFragment runs before this fragment is removed; the removal casts the host to
            // HomeActivity, so any other host activity throws ClassCastException.
            openFragment(fragment)
            // The results take the search screen's place: back leads to the post list.
            (requireActivity() as HomeActivity).removeFragment(this)
        }
    }

    /**
     * Loads search history from SharedPreferences
     * and updates RecyclerView.
     */
    private fun loadSearchHistory() {
        binding.searchListRecycler.visibility = View.VISIBLE
        val contentCache = ContentCache.getInstance()
        // "0" marks that no history is stored under postSearch; in that case the cache's current
        // searchHistory is kept as it is.
        val savedSearch: String =
            "${requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
                "postSearch",
                "0"
            )}"
        val gson = Gson()
        if (savedSearch != "0") {
            // Gson parses the JSON into an ArrayList, and the unchecked cast assumes its elements
            // are strings; the result replaces the shared cache's history.
            contentCache.searchHistory =
                (gson.fromJson(savedSearch, ArrayList::class.java) as ArrayList<String>)
        }
        searchHistory = contentCache.searchHistory
        // A null history becomes an empty list, so the adapter and onSearchQuery always have a
        // list to work with.
        if (searchHistory == null) {
            searchHistory = ArrayList()
        }
        // The adapter is given the same list object that onSearchQuery later appends to. Tapping
        // an entry sets searchQuery and opens the results without changing the history.
        val searchAdapter = SearchAdapter(
            itemList = searchHistory!!,
            requireContext(),
            onItemClicked = { searchItem ->
                Log.i("Base Library", "Inside on search click")
                searchQuery = searchItem
                openPostResults()
            })
        binding.searchListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchListRecycler.adapter = searchAdapter
    }
}
