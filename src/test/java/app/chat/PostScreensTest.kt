/*
 * Robolectric tests for the post list, category tree, tag list and search screens inside
 * HomeActivity, run against the local TestServer. startHome fetches a master token and then the
 * settings, stores both in shared preferences, and resets two ContentCache fields before it builds
 * the activity. Each test switches the pager page, takes that page's fragment by index and casts
 * it. It then spins the main looper with until, so paged loads and recycler rows can appear. find
 * and withText search the view tree depth-first, and screens opened by taps are read as the last
 * entry of viewFragment.overlays.
 */
package app.chat

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ContentCache
import api.RepositoryProvider
import api.ResultWrapper
import app.listing.CategoryAdapter
import app.sob.android.network.response.Categories
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.network.response.Tags
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.sob.android.ui.activities.HomeActivity
import app.viewmodel.PageDetailViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ContentRepository
import testing.TestServer
import testing.TestServer.await
import viewbase.SplashViewModelFactory
import java.time.Duration

/** HomeActivity started with a token and the stand-in's settings stored, as the splash leaves them. */
internal fun startHome(edit: (JsonObject) -> Unit = {}): HomeActivity {
    // The value TestServer.start() returns is dropped by let; only the call's side effect is
    // needed before the API is created.
    val repo = TestServer.start().let { ContentRepository(RepositoryProvider.createApi()) }
    val vm = SplashViewModelFactory(repo).create(PageDetailViewModel::class.java)
    // fetchMasterToken has to finish before fetchSettings, because the settings request takes the
    // token read from the first result.
    vm.fetchMasterToken()
    // If await gives anything other than a SuccessResult, the cast throws ClassCastException and
    // the helper stops here.
    val token = ((await(vm.token) as ResultWrapper.SuccessResult<*>).data as MasterTokenResponse).access_token
    vm.fetchSettings(token)
    val settings = (await(vm.settings) as ResultWrapper.SuccessResult<*>).data as SettingsResponse
    // The typed response is turned back into a JSON tree so that edit can change it. For example,
    // the grid test sets post_settings.postsViewStyle to "grid". The edited tree, not the response
    // object, is what gets stored.
    val json = Gson().toJsonTree(settings).asJsonObject.also(edit)
    // commit writes synchronously, so both values are in preferences before the activity is built
    // on the next line.
    RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
        .putString("masterToken", token).putString("settingsData", json.toString()).commit()
    // Both cached fields are set to null before the activity is built, so it does not start with
    // values left in the cache by an earlier call.
    ContentCache.getInstance().settings = null
    ContentCache.getInstance().searchHistory = null
    // setup() takes the activity through create, start, resume and visible, and get() returns it.
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
}

/** Runs the main looper (frames included) until the condition holds. */
internal fun until(ms: Long = 10_000, done: () -> Boolean) {
    // The deadline uses wall-clock time. Each turn, idleFor moves the looper clock forward 20 ms
    // and sleep(5) gives background threads time to post their results to the main looper. With
    // the default 10_000 ms, an AssertionError is thrown once about ten real seconds have passed.
    val end = System.currentTimeMillis() + ms
    // The condition is checked before any waiting, so a condition that already holds returns at
    // once without running the looper.
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("not reached within $ms ms")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/**
 * Returns the topmost overlay. last() throws NoSuchElementException when no overlay is shown,
 * while Home.top returns null in that case.
 */
internal fun HomeActivity.top() = viewFragment.overlays.last()

/**
 * Searches depth-first, checking each parent before its children, which are visited in index
 * order. The root itself can match, and the first view that is an instance of type is returned.
 */
internal fun <T : View> View.find(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
    return null
}

/**
 * Uses the same walk as find, matching a TextView whose text is exactly equal. Hidden views can
 * match here, unlike Home.withText, which skips views that are not VISIBLE.
 */
internal fun View.withText(text: String): View? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/** The post list's shown posts once loaded, by id. */
internal fun PostBlogListFragment.loadedIds(count: Int): List<String> {
    // Chooses the adapter for the current mode: grid or list. The !! fails if that adapter has not
    // been created yet.
    val adapter = postListView.run { if (gridMode) postGridAdapter else postListAdapter }!!
    // itemCount must equal count exactly. A load that jumps past count without stopping on it ends
    // in a timeout.
    until { adapter.itemCount == count }
    // The !! on each item and on its id fails for an empty slot or a post with no id.
    return adapter.snapshot().map { it!!.id!! }
}

@RunWith(RobolectricTestRunner::class)
class PostScreensTest {
    /**
     * Post ids expected, in this order, when category c1 is opened from the category tree.
     */
    private val news = listOf("ps201", "ps202", "ps207", "ps210", "ps213", "ps216", "ps219", "ps222")

    @Test
    fun postListShowsTheBlogTabsPostsLoadsTheSecondPageAndOpensAPost() {
        val home = startHome()
        // In these tests page 1 holds the post list, page 2 the category tree and page 3 the tags.
        home.setCurrentPage(1)
        val list = home.viewFragment.getFragment(1) as PostBlogListFragment
        val view = list.postListView
        // With the stored settings left unedited, the list shows in list mode, not grid.
        assertFalse(view.gridMode)
        assertEquals(View.VISIBLE, view.listView!!.visibility)
        // 20 posts, then the last 4 as the rows bind (skip=20), none twice
        val ids = list.loadedIds(24)
        // Turning the ids into a set and checking for size 24 shows that no post appears twice
        // across the two pages.
        assertEquals(24, ids.toSet().size)
        assertEquals("ps201", ids[0])
        // Even after the second page has loaded, queryParams still shows skip "0", so the map
        // holds the base query rather than the latest page request.
        assertEquals(mapOf("sorting" to "desc", "search" to "", "limit" to "20", "skip" to "0"), list.viewModel.queryParams)

        // Tapping row 0 pushes a PageDetailFragment as an overlay, with the tapped post's id as
        // postId and fromPost set to true.
        view.listView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = home.top() as PageDetailFragment
        assertEquals("ps201", detail.requireArguments().getString("postId"))
        assertTrue(detail.requireArguments().getBoolean("fromPost"))
        // the detail's related posts leave out its post; a post list shown after it does not
        home.removeFragment(detail)
        // With allPost set, the list is built outside the tab. The assertion checks that ps201 is
        // still first after the detail screen was shown.
        val again = PostBlogListFragment().apply { arguments = Bundle().apply { putBoolean("allPost", true) } }
        home.showFragment(again)
        assertEquals("ps201", again.loadedIds(24)[0])
    }

    @Test
    fun postSettingsGridShowsTheGrid() {
        // Grid mode is turned on only through the stored settings JSON, edited before startHome
        // writes it.
        val home = startHome { it.getAsJsonObject("post_settings").addProperty("postsViewStyle", "grid") }
        home.setCurrentPage(1)
        val list = home.viewFragment.getFragment(1) as PostBlogListFragment
        assertTrue(list.postListView.gridMode)
        assertEquals(View.VISIBLE, list.postListView.gridView!!.visibility)
        assertEquals(View.GONE, list.postListView.listView!!.visibility)
        // loadedIds reads the grid adapter here, because gridMode is true.
        assertEquals(24, list.loadedIds(24).size)
    }

    @Test
    fun offlineTheListSaysSoAndATapRetries() {
        val home = startHome()
        // The Robolectric shadow lets the test turn the default network's active flag on and off.
        val network = shadowOf(home.getSystemService(ConnectivityManager::class.java))
        // The network goes offline before the page is shown, so the first load finds no
        // connection.
        network.setDefaultNetworkActive(false)
        home.setCurrentPage(1)
        val list = home.viewFragment.getFragment(1) as PostBlogListFragment
        // The message is found by its exact text, including the line break.
        val message = list.postListView.withText("No internet connection\nTap to retry")!!
        assertEquals(View.VISIBLE, message.visibility)
        network.setDefaultNetworkActive(true)
        // After the network is back, a tap on the message starts the load again. The message is
        // hidden once 24 posts are shown.
        message.performClick()
        assertEquals(24, list.loadedIds(24).size)
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun categoryTreeShowsSortedRootsOpensASubLevelAndACategorysPosts() {
        val home = startHome()
        home.setCurrentPage(2)
        val tree = home.viewFragment.getFragment(2) as PostCategoryFragment
        // Root categories arrive from the server after the fragment starts, so the test waits for
        // them before checking.
        until { tree.rootPages.isNotEmpty() }
        assertEquals(View.GONE, tree.binding.progressBar.visibility)
        // pagesByLevel is keyed by category level, and this data only has levels 0 and 1.
        assertEquals(setOf(0, 1), tree.pagesByLevel.keys)
        // Roots are sorted by title, so "Guides" comes before "News". Row 0 is Guides and row 1 is
        // News.
        assertEquals(listOf("Guides", "News"), tree.rootPages.map { it.title })
        assertEquals(listOf("c3"), tree.rootPages[0].children!!.map { it.id })

        // The category rows are the first RecyclerView found inside the custom view.
        val rows = tree.binding.custAllPagesView.find(RecyclerView::class.java)!!
        until { rows.findViewHolderForAdapterPosition(1) != null }
        (rows.findViewHolderForAdapterPosition(0) as CategoryAdapter.CategoryViewHolder).arrowView.performClick()
        // Tapping the arrow on Guides opens another PostCategoryFragment listing that category's
        // children.
        val sub = home.top() as PostCategoryFragment
        assertEquals(listOf("Recipes"), sub.pageList!!.map { it.title })
        // The sub-level is removed so that the next tap's screen is the top overlay.
        home.removeFragment(sub)

        (rows.findViewHolderForAdapterPosition(1) as CategoryAdapter.CategoryViewHolder).container.performClick()
        // Tapping the container of row 1 (News) opens a post list filtered by category c1.
        val posts = home.top() as PostBlogListFragment
        assertEquals(news, posts.loadedIds(news.size))
        assertEquals("c1", posts.viewModel.queryParams["filter[category]"])
        assertTrue(posts.currentFilter().isFormCategory)
    }

    @Test
    fun aCategoryWithoutALevelIsNotIndexedAndDoesNotRecurse() {
        val tree = PostCategoryFragment()
        // indexCategory is called on a fragment that is not attached. The entry with a null fourth
        // value and the entry with -1 are both left out. Only "z", with value 2, goes into
        // allPages, under key 2.
        tree.indexCategory(Categories("x", "No level", "0", null), 0)
        tree.indexCategory(Categories("y", "Below", "0", -1), 0)
        tree.indexCategory(Categories("z", "Deep", "c3", 2), 0)
        assertEquals(listOf("z"), tree.allPages.map { it.id })
        assertEquals(setOf(2), tree.pagesByLevel.keys)
    }

    @Test
    fun tagsAreShownSortedAndATagOpensItsPosts() {
        val home = startHome()
        home.setCurrentPage(3)
        val tags = home.viewFragment.getFragment(3) as TagsFragment
        // Tags load from the server after the page is shown.
        until { tags.sortedTagItems.isNotEmpty() }
        assertEquals(listOf("easy", "summer", "tips", "video"), tags.sortedTagItems.map { it.title })
        val rows = tags.binding.custAllTagsView.find(RecyclerView::class.java)!!
        // Row 3 is "video", the last in sorted order. The test waits until that row is bound
        // before tapping it.
        until { rows.findViewHolderForAdapterPosition(3) != null }
        (rows.findViewHolderForAdapterPosition(3) as CategoryAdapter.CategoryViewHolder).container.performClick()
        val posts = home.top() as PostBlogListFragment
        assertEquals(listOf("ps207", "ps210", "ps212", "ps213", "ps216", "ps222"), posts.loadedIds(6))
        // The post list is filtered by the tag's id, t3, under the filter[post_tag] key.
        assertEquals("t3", posts.viewModel.queryParams["filter[post_tag]"])
        assertTrue(posts.currentFilter().isFormTags)
    }

    @Test
    fun tagsAreDeDuplicatedByIdAndSortedIgnoringCase() {
        val home = startHome()
        home.setCurrentPage(3)
        val tags = home.viewFragment.getFragment(3) as TagsFragment
        // t4 is given twice, and the titles mix upper and lower case.
        val given = listOf(Tags("t4", "tips"), Tags("t9", "Autumn"), Tags("t1", "easy"), Tags("t4", "tips"), Tags("t8", "Zoo"))
        // The observer is called directly with a SuccessResult, so this list replaces the fetched
        // tags without a network request.
        TagsObserver(tags).onChanged(ResultWrapper.SuccessResult(given))
        // The duplicate t4 is dropped, and the order ignores case: Autumn, easy, tips, Zoo. A
        // case-sensitive sort would put Autumn and Zoo before all the lowercase titles.
        assertEquals(listOf("Autumn", "easy", "tips", "Zoo"), tags.sortedTagItems.map { it.title })
    }

    @Test
    fun searchShowsHistoryStoresALongQueryAndOpensTheMatchingPosts() {
        val home = startHome()
        // The search history is stored as a JSON array string under postSearch before the search
        // screen opens.
        home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("postSearch", "[\"tea\",\"soup\"]").commit()
        home.setCurrentPage(1)
        val list = home.viewFragment.getFragment(1) as PostBlogListFragment
        // The title bar's right button opens SearchFragment as an overlay.
        list.binding.titleBarPosts.rightButtonText.performClick()
        val search = home.top() as SearchFragment
        val history = search.binding.searchListRecycler
        until { history.findViewHolderForAdapterPosition(1) != null }
        // History rows keep the stored order, so row 1 shows "soup".
        assertEquals("soup", (history.findViewHolderForAdapterPosition(1)!!.itemView.withText("soup") as TextView).text)

        val box = search.binding.titleBarPosts.find(EditText::class.java)!!
        box.setText("ab")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A two-letter query neither stores anything nor opens results, so SearchFragment stays on
        // top.
        assertEquals(search, home.top())
        box.setText("salad")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "salad" is added at the end of the stored array.
        assertEquals("[\"tea\",\"soup\",\"salad\"]",
            home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("postSearch", null))
        val results = home.top() as PostBlogListFragment
        // Search is removed when its results open, so going back does not return to it.
        assertFalse(search.isAdded)
        assertEquals(listOf("ps205"), results.loadedIds(1))
        assertEquals("salad", results.viewModel.queryParams["search"])
    }

    @Test
    fun aHistoryEntrysEndIconRemovesItAndATapSearchesIt() {
        val home = startHome()
        home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit().putString("postSearch", "[\"tea\",\"soup\"]").commit()
        // Here SearchFragment is shown on its own, without opening the post list first.
        val search = SearchFragment()
        home.showFragment(search)
        val history = search.binding.searchListRecycler
        until { history.findViewHolderForAdapterPosition(1) != null }
        // The end icon on row 0 ("tea") removes that entry from preferences and from the adapter.
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(app.sob.android.R.id.img_search_end)!!.performClick()
        assertEquals("[\"soup\"]", home.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).getString("postSearch", null))
        assertEquals(1, history.adapter!!.itemCount)
        // an entry searches again
        until { history.findViewHolderForAdapterPosition(0)?.itemView?.withText("soup") != null }
        history.findViewHolderForAdapterPosition(0)!!.itemView.withText("soup")!!.performClick()
        // Tapping the remaining "soup" entry runs that search and opens a post list with one
        // result.
        assertEquals(listOf("ps209"), (home.top() as PostBlogListFragment).loadedIds(1))
    }
}
