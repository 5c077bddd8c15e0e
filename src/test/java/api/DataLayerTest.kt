/*
 * Robolectric tests of the content data layer against TestServer. They cover the ContentRepository
 * calls reached through a PageDetailViewModel, PostPagingSource paging and filtering, and how
 * BaseRepository.safeApiCall turns failures into a ResultWrapper. Each view-model result is read
 * with await on its observable and unwrapped by value. The master token is fetched lazily, once
 * per test instance, and reused by every test that needs it. The paging tests put the token into
 * ContentCache rather than passing it.
 */
package api

import androidx.paging.PagingSource
import app.config.ApiCredentials
import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.Categories
import app.sob.android.network.response.ErrorBody
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.InitApiResponse
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.network.response.Tags
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.viewmodel.PageDetailViewModel
import callbacks.PageDetailCallbacks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContentRepository
import s5.PostPagingSource
import testing.TestServer
import testing.TestServer.await
import viewbase.BaseRepository
import viewbase.SplashViewModelFactory
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * The value that start() returns is discarded. Only its order matters: the server starts
     * before the API is created.
     */
    private val repo = TestServer.start().let { ContentRepository(RepositoryProvider.createApi()) }
    private val vm = SplashViewModelFactory(repo).create(PageDetailViewModel::class.java)

    /**
     * An ErrorResult fails the cast to SuccessResult with ClassCastException, which fails the
     * test.
     */
    private fun <T> value(result: ResultWrapper<*>) = (result as ResultWrapper.SuccessResult<*>).data as T

    /**
     * Being lazy, the token is requested only by tests that read it, and only once in each.
     */
    private val token: String by lazy {
        vm.fetchMasterToken()
        value<MasterTokenResponse>(await(vm.token)).access_token
    }

    @Test
    fun tokenSettingsAndTimestamp() {
        assertTrue(token.isNotEmpty())
        vm.fetchSettings(token)
        val settings = value<SettingsResponse>(await(vm.settings))
        vm.splashGetInitApi(token)
        val init = value<InitApiResponse>(await(vm.initApi))
        // The settings and the init call must describe the same record, with the same _id and the
        // same init_updated_at.
        assertEquals(settings._id, init._id)
        assertEquals(settings.init_updated_at, init.init_updated_at)
    }

    @Test
    fun invalidTokenTakesThe419Path() {
        vm.fetchSettings("not-a-token")
        val failure = await(vm.settings) as ResultWrapper.ErrorResult<*>
        // A bad token must give a 419 with this message rather than a network error, and
        // ErrorResult must flag it as unauthorized.
        assertEquals(ResultWrapper.ErrorResult<Nothing>(false, 419, ErrorBody("Unauthenticated. Invalid Master token.")), failure)
        assertTrue(failure.isUnauthorized)
    }

    @Test
    fun aWrongClientSecretIsRefusedAMasterToken() {
        // Sets the global ApiCredentials that getToken sends as the client id and secret headers.
        ApiCredentials.clientId = "302"
        ApiCredentials.clientSecret = "wrong"
        vm.fetchMasterToken()
        assertEquals(419, (await(vm.token) as ResultWrapper.ErrorResult<*>).code)
    }

    @Test
    fun pagesAndOnePageById() {
        vm.getAllPages(token)
        val pages = value<List<GetAllPagesResponseList>>(await(vm.pages))
        // Takes the second page's id, so the server must return at least two pages.
        vm.fetchPageDetails(token, pages[1].id!!)
        assertEquals(pages[1].title, value<GetAllPagesResponseList>(await(vm.pagesDetails)).title)
    }

    @Test
    fun categoriesAndTags() {
        vm.getAllCategories(token)
        vm.getAllTags(token)
        // c3 and t1 are ids the test server must serve.
        assertTrue(value<List<Categories>>(await(vm.categories)).any { it.id == "c3" })
        assertTrue(value<List<Tags>>(await(vm.tags)).any { it.id == "t1" })
    }

    @Test
    fun aMissingPostIsAFailureWithItsCodeAndBody() {
        vm.fetchPostDetails(token, "missing")
        // ErrorResult is compared as a whole: no network error, code 404 and the body's message.
        assertEquals(ResultWrapper.ErrorResult<Nothing>(false, 404, ErrorBody("Not found.")), await(vm.postDetails))
    }

    /**
     * Records the paging source's callbacks: the posts it adds, the filter it loads and whether
     * the token was refused.
     */
    private class Recorder : PageDetailCallbacks {
        val posts = ArrayList<GetAllPagesResponseList>()
        var filter: ValueListFilter? = null
        var unauthorized = false
        override fun onUnauthorized() { unauthorized = true }
        override fun onPostAdded(post: GetAllPagesResponseList) { posts.add(post) }
        override fun onFilterLoaded(filter: ValueListFilter) { this.filter = filter }
    }

    /**
     * Runs one refresh with load size 20 and the given key. The cast fails the test if the load
     * gives an error.
     */
    private fun load(query: HashMap<String, String>, key: Int?, recorder: Recorder) = runBlocking {
        PostPagingSource(repo, query, recorder)
            .load(PagingSource.LoadParams.Refresh(key, 20, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun postsWithAFilterThenASecondPage() {
        ContentCache.instance!!.masterToken = token
        // The limit of 20 matches the load size, and filter[category] restricts the posts to c3.
        val query = hashMapOf("sorting" to "desc", "search" to "", "limit" to "20", "filter[category]" to "c3")
        val filtered = Recorder()
        val page = load(query, null, filtered)
        // Fewer than 20 matching posts fit on one page, so nextKey must be null.
        assertTrue(page.data.isNotEmpty() && page.data.size < 20)
        assertTrue(filtered.posts.all { post -> post.categories.any { it.id == "c3" } })
        // The filter's attributes must come in this order.
        assertEquals(listOf("category", "post_tag", "colour", "size"), filtered.filter!!.attributeList.map { it.aId })
        assertNull(page.nextKey)

        // Without the filter, the first page is full at 20 with nextKey 2. Page 2 must have
        // prevKey 1, no next key and none of page 1's posts.
        query.remove("filter[category]")
        val first = load(query, null, Recorder())
        assertEquals(20, first.data.size)
        assertEquals(2, first.nextKey)
        val second = load(query, 2, Recorder())
        assertEquals(1, second.prevKey)
        assertNull(second.nextKey)
        assertTrue(second.data.none { post -> first.data.any { it.id == post.id } })
    }

    @Test
    fun aRefusedTokenOnTheFirstPostPageIsReported() {
        // A refused token on the first page must give LoadResult.Error and call onUnauthorized.
        ContentCache.instance!!.masterToken = "not-a-token"
        val recorder = Recorder()
        val result = runBlocking {
            PostPagingSource(repo, hashMapOf(), recorder).load(PagingSource.LoadParams.Refresh(null, 20, false))
        }
        assertTrue(result is PagingSource.LoadResult.Error && recorder.unauthorized)
    }

    @Test
    fun aTimeoutIsANetworkErrorAndOtherFailuresAreNot() = runBlocking {
        // A SocketTimeoutException must give ErrorResult(true, null, null), a network error. Any
        // other exception gives the same with false.
        assertEquals(ResultWrapper.ErrorResult<Nothing>(true, null, null),
            BaseRepository.safeApiCall { throw SocketTimeoutException() })
        assertEquals(ResultWrapper.ErrorResult<Nothing>(false, null, null),
            BaseRepository.safeApiCall { throw IllegalStateException() })
    }
}
