/*
 * Runs HomeActivity against a local TestServer to check the page list, the page and post detail
 * fragment and what their taps open. The companion fetches a master token and the site settings
 * once and keeps them. Each test seeds those into shared preferences before building the activity,
 * shows fragments with show and waits with until, which pumps the main looper. The later tests
 * feed hand-built JSON to bindContent through bind and read back the PageState list, whose columns
 * value differs per block type. From it they pin down ordering, hidden blocks, the mapping for
 * each type and the post settings rules.
 */
package app.chat

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import api.ContentCache
import api.RepositoryProvider
import api.ResultWrapper
import app.listing.MenuAdapter
import app.listing.PageState
import app.sob.android.network.response.GetAllPagesResponseList
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.ui.activities.GalleryActivity
import app.sob.android.ui.activities.HomeActivity
import app.viewmodel.PageDetailViewModel
import com.appmysite.baselibrary.custompost.PostItem
import com.google.gson.Gson
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ContentRepository
import testing.TestServer
import testing.TestServer.await
import viewbase.SplashViewModelFactory

/** The page list, the page and post detail screen and their taps, in HomeActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    companion object {
        /**
         * Computed on first access and reused afterwards, so the token and settings fetch is not
         * repeated for every test.
         */
        val site: Pair<String, String> by lazy {
            // Builds a detail view model over a repository for the started server; await waits for
            // each result, and a non-success result fails the cast.
            val vm = SplashViewModelFactory(TestServer.start().let { ContentRepository(RepositoryProvider.createApi()) })
                .create(PageDetailViewModel::class.java)
            vm.fetchMasterToken()
            val token = ((await(vm.token) as ResultWrapper.SuccessResult<*>).data as MasterTokenResponse).access_token!!
            // The settings request needs the token fetched just before.
            vm.fetchSettings(token)
            // Settings are kept as JSON text, the form in which they are written to preferences.
            token to Gson().toJson((await(vm.settings) as ResultWrapper.SuccessResult<*>).data)
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Polls done, pumping the main looper and sleeping 10 ms between checks, so work finished
         * on other threads gets its callbacks run. After ms milliseconds (10 s by default) it
         * throws an AssertionError naming what it waited for.
         */
        fun until(what: String, ms: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + ms
            while (!done()) {
                if (System.currentTimeMillis() > end) throw AssertionError("no $what within $ms ms")
                idle(); Thread.sleep(10)
            }
        }

        /**
         * Depth-first collection of every view of the type in this subtree, the view itself
         * included. A matching ViewGroup is returned without searching its children.
         */
        fun <T : View> View.all(type: Class<T>): List<T> = when {
            type.isInstance(this) -> listOf(type.cast(this)!!)
            this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
            else -> emptyList()
        }

        inline fun <reified T : View> View.all(): List<T> = all(T::class.java)
    }

    lateinit var home: HomeActivity

    @Before
    fun home() {
        val (token, settings) = site
        // commit writes synchronously, so the activity finds token and settings when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            .putString("masterToken", token).putString("settingsData", settings).commit()
        // A fresh ContentCache per test keeps data one test loaded out of the next.
        ContentCache.instance = ContentCache()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    fun <F : Fragment> show(fragment: F, vararg args: Pair<String, Any>): F {
        fragment.arguments = Bundle().apply {
            // Only String and Boolean values go into the bundle; any other type is left out.
            for ((k, v) in args) when (v) {
                is String -> putString(k, v)
                is Boolean -> putBoolean(k, v)
            }
        }
        home.showFragment(fragment)
        idle()
        return fragment
    }

    /**
     * The most recently shown fragment is the last overlay.
     */
    fun shown() = home.viewFragment.overlays.last()

    fun detail(vararg args: Pair<String, Any>): PageDetailFragment {
        val f = show(PageDetailFragment(), *args)
        // The detail is ready once its blocks view has a registry; states cannot be read before
        // that.
        until("blocks") { f.binding.custPagesView.registry != null }
        return f
    }

    /**
     * States ordered by the registry's keys.
     */
    val PageDetailFragment.states: List<PageState>
        get() = binding.custPagesView.registry!!.states.toSortedMap().values.toList()

    /** Taps the view that shows [text], or the nearest of its parents that takes taps. */
    fun View.click(text: String) {
        // Takes the first view whose trimmed text matches exactly, then walks up the parents until
        // one has a click listener. It throws if no text matches.
        var view: View = all<TextView>().first { it.text.toString().trim() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun pageListShowsTheTopLevelOfTheTreeAndATapOpensThePage() {
        val list = show(PageListFragment())
        val recycler = list.binding.custAllPagesView.all<RecyclerView>().first()
        // The adapter is set only once the pages have loaded.
        until("pages") { recycler.adapter != null }
        val top = (recycler.adapter as MenuAdapter).items
        // Only top-level pages are listed, and About us carries its child page.
        assertEquals(listOf("Home", "About us", "Contact"), top.map { it.title })
        assertEquals(listOf("Our team"), top[1].children!!.map { it.title })
        assertEquals(View.GONE, list.binding.progressBar.visibility)
        // a row that showed its children, bound again to a page without any, shows none
        val adapter = recycler.adapter as MenuAdapter
        // The holder is made by hand so that one holder can be bound twice, in this order.
        val row = adapter.onCreateViewHolder(recycler, 0)
        adapter.onBindViewHolder(row, 1)
        adapter.onBindViewHolder(row, 0)
        assertEquals(View.GONE, row.subRecycler.visibility)

        list.binding.custAllPagesView.click("About us")
        val page = shown() as PageDetailFragment
        // The tap passes the page's id as pageId.
        assertEquals("pg102", page.arguments!!.getString("pageId"))
        assertEquals("About us", page.states[0].title)
    }

    @Test
    fun pageListOfflineShowsTheNoNetworkState() {
        val cm = home.getSystemService(ConnectivityManager::class.java)
        // With no active network, the list shows the timeout image and no spinner.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        val list = show(PageListFragment())
        assertEquals(View.VISIBLE, list.binding.custAllPagesView.imgTimeout!!.visibility)
        assertEquals(View.GONE, list.binding.progressBar.visibility)
    }

    @Test
    fun aPageOpensByIdFromTheServer() {
        val page = detail("pageId" to "pg104")
        // pg104 gives a title (1), a paragraph (3) and three buttons (7).
        assertEquals(listOf(1, 3, 7, 7, 7), page.states.map { it.columns })
        assertEquals("Contact", page.states[0].title)
    }

    @Test
    fun aPostOpensWithItsHeaderTagsAndRelatedPostsAndARelatedTapOpensIt() {
        val post = detail("postId" to "ps201", "fromPost" to true)
        // A post starts with the header state 12 and ends with the related-posts state 13, with
        // its content blocks between them.
        assertEquals(listOf(12, 1, 11, 3, 19, 7, 13), post.states.map { it.columns })
        val header = post.states[0]
        assertEquals("Spring release notes", header.title)
        assertEquals("Ana Lopez", header.author)
        assertNotNull(header.date)
        assertEquals(listOf("News"), header.subItems.map { it.label })
        // The last state also carries the post's tag chips.
        assertEquals(listOf("tips"), post.states.last().items.map { it.label })

        @Suppress("UNCHECKED_CAST")
        val related = post.binding.custPagesView.all<RecyclerView>().first().adapter as PagingDataAdapter<PostItem, *>
        until("related posts") { related.itemCount > 0 }
        val titles = related.snapshot().items.map { it.title }
        // The post itself is left out of its related posts.
        assertFalse("Spring release notes" in titles)
        assertTrue("Opening hours over the holidays" in titles)
        // Related posts are asked for newest first, in the post's category c1.
        assertEquals(mapOf("sorting" to "desc", "filter[category]" to "c1"),
            post.viewModel.queryParams.filterKeys { it == "sorting" || it == "filter[category]" })

        // Opening a related post shows a detail whose postId is that post's id.
        post.showSubCategories(related.snapshot().items[0])
        assertEquals(related.snapshot().items[0].id, shown().arguments!!.getString("postId"))

        // the post delivered once more feeds its related posts from one collector, which ends with the view
        post.bindContent(post.page)
        val feeds = listOf(post.lifecycleScope, post.viewLifecycleOwner.lifecycleScope)
        // Counting active children of each scope's Job shows where the collector runs: none on the
        // fragment scope and exactly one on the view scope, so the second bind added no extra
        // collector.
        assertEquals(listOf(0, 1), feeds.map { s -> s.coroutineContext[Job]!!.children.count { it.isActive } })
    }

    @Test
    fun buttonsActByTheirLinkType() {
        val home101 = detail("pageId" to "pg101")
        // Latest news links to a post, so the new detail gets postId and fromPost true.
        home101.requireView().click("Latest news")
        (shown() as PageDetailFragment).arguments!!.let {
            assertEquals("ps201", it.getString("postId")); assertTrue(it.getBoolean("fromPost"))
        }
        home101.requireView().click("About us")
        assertEquals("pg102", (shown() as PageDetailFragment).arguments!!.getString("pageId"))

        val contact = detail("pageId" to "pg104")
        contact.requireView().click("Website")
        // Website opens a CustomWebFragment carrying the server's web address.
        assertEquals(TestServer.start().webUrl(), (shown() as CustomWebFragment).arguments!!.getString("url"))
        contact.requireView().click("Email us")
        // Email and phone buttons start SENDTO and DIAL intents built from their link.
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:hello@example.com", mail.action to mail.dataString)
        contact.requireView().click("Call us")
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+15550100", dial.action to dial.dataString)
    }

    @Test
    fun categoryAndTagChipsOpenThePostList() {
        val post = detail("postId" to "ps201", "fromPost" to true)
        post.requireView().click("News")
        shown().arguments!!.let {
            // A category chip opens the post list filtered by that category's id, titled with its
            // name.
            assertTrue(shown() is PostBlogListFragment)
            assertEquals(listOf("c1"), it.getStringArrayList("categoryId")); assertEquals("News", it.getString("postTitle"))
        }
        // Tag chips are drawn inside the single ComposeView, so the tag is found and clicked
        // through semantics.
        val chips = post.requireView().all<ComposeView>().single()
        fun SemanticsNode.find(text: String): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text.trim() == text } == true) this
            else children.firstNotNullOfOrNull { it.find(text) }
        val tips = (chips.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.find("tips")!!
        tips.config[SemanticsActions.OnClick].action!!()
        idle()
        assertEquals(listOf("t4"), (shown() as PostBlogListFragment).arguments!!.getStringArrayList("tagId"))
    }

    @Test
    fun aGalleryTapOpensTheGalleryAtThatImage() {
        val page = detail("pageId" to "pg102")
        // Only gallery images take taps, and pg102 has three.
        val images = page.binding.custPagesView.all<ImageView>().filter { it.hasOnClickListeners() }
        assertEquals(3, images.size)
        images[1].performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("viewPosition", -1))
        // The gallery gets the image list kept in the gallery state's tags, with the tapped index
        // as start position.
        assertEquals(page.states[2].tags, intent.getStringArrayListExtra("imageList"))
    }

    // ---- the rules bindContent and the page tree rest on ----

    fun block(pos: Int, type: String, value: String = "{}", style: String = "{}", status: Int = 1) =
        """{"position":$pos,"status":$status,"itemType":"$type","value":$value,"style":$style}"""

    fun bind(post: Boolean, json: String, f: PageDetailFragment = show(PageDetailFragment())): List<PageState> {
        // fromPost is set before the page so that bindContent takes the post path; the default
        // argument shows a fresh fragment on each call.
        f.fromPost = post
        f.page = Gson().fromJson(json, GetAllPagesResponseList::class.java)
        f.bindContent(f.page)
        return f.states
    }

    @Test
    fun blocksFollowTheirPositionAndHiddenOnesAreLeftOut() {
        // The blocks arrive out of order, and the code block has status 0.
        val states = bind(false, """{"content":[${block(2, "paragraph", """{"paragraph":{"text":"c"}}""")},
            ${block(0, "heading", """{"heading":{"text":"a"}}""")}, ${block(1, "code", """{"code":{"text":"x"}}""", status = 0)},
            ${block(3, "spacer", style = """{"height":"8"}""")}]}""")
        // Sorted by position with the status-0 block dropped: heading, then paragraph, then the
        // spacer, whose title is null.
        assertEquals(listOf(2 to "a", 3 to "c", 8 to null), states.map { it.columns to it.title })
    }

    @Test
    fun eachBlockTypeBecomesItsState() {
        val f = show(PageDetailFragment())
        // With useDeletedAt on, terms that carry deletedAt are left out of the attributes.
        f.useDeletedAt = true
        val json = """{"attributesData":[{"id":"size","label":"Size","terms":[{"id":"m","label":"Medium"},
            {"id":"x","label":"Gone","deletedAt":"2024"}]}],"content":[
            ${block(0, "title", """{"title":{"text":"T"}}""")}, ${block(1, "heading", """{"heading":{"text":"H"}}""", """{"textAlign":"center"}""")},
            ${block(2, "paragraph", """{"paragraph":{"text":"<p>P</p><p><br></p><strong></strong>"}}""")},
            ${block(3, "gallery", """{"gallery":[{"sourceFile":"g1.jpg"},{"sourceFile":"g2.jpg"}]}""", """{"column":2}""")},
            ${block(4, "code", """{"code":{"text":"C"}}""")}, ${block(5, "button", """{"button":{"text":"B","link":"a@b.c","target":"email"}}""")},
            ${block(6, "spacer", style = """{"height":"24"}""")}, ${block(7, "separator", style = """{"height":"2","color":"#FF0000"}""")},
            ${block(8, "image", """{"image":{"sourceFile":"i.jpg"}}""")}, ${block(9, "youtube_video", """{"youtubeVideo":{"videoId":"Y"}}""")},
            ${block(10, "vimeo_video", """{"vimeoVideo":{"videoId":"7"}}""")},
            ${block(11, "custom_video", """{"customVideo":{"videoSourceFile":{"sourceFile":"v.mp4"}}}""", """{"height":"180","width":"320"}""")},
            ${block(12, "attribute")}]}"""
        val s = bind(false, json, f)
        // Each type gets its own columns value, except the two hosted video types, which share 16.
        assertEquals(listOf(1, 2, 3, 5, 6, 7, 8, 9, 11, 16, 16, 15, 19), s.map { it.columns })
        // The paragraph keeps only its first p; the empty paragraph with a br and the empty strong
        // are removed.
        assertEquals(listOf("T", "H", "<p>P</p>", null, "C", "B"), s.take(6).map { it.title })
        // Centre alignment shows as layoutType 3.
        assertEquals(3, s[1].layoutType)
        // The gallery keeps its two image paths, and its column count, 2, becomes position.
        assertEquals(listOf(2, 2), listOf(s[3].tags.size, s[3].position))
        assertTrue(s[3].tags[1].endsWith("g2.jpg") && s[8].imageUrl!!.endsWith("i.jpg"))
        // The button's target becomes subtitle and its link becomes description.
        assertEquals(listOf("email", "a@b.c"), listOf(s[5].subtitle, s[5].description))
        // Spacer and separator heights are carried as text in buttonLabel.
        assertEquals(listOf("24", "2"), listOf(s[6].buttonLabel, s[7].buttonLabel))
        // Only the separator is checked for an icon, and it must have one.
        assertNotNull(s[7].icon)
        // Video ids become embed addresses built from each id.
        assertEquals(listOf("https://www.youtube.com/embed/Y", "https://player.vimeo.com/video/7"), listOf(s[9].description, s[10].description))
        // Custom video height and width are carried in lineSpacing and textSize as floats.
        assertEquals(listOf(180f, 320f), listOf(s[11].lineSpacing, s[11].textSize))
        assertTrue(s[11].description!!.endsWith("v.mp4"))
        // The Gone term is left out because of its deletedAt.
        assertEquals(listOf("Size" to listOf("Medium")), s[12].categories.map { it.title to it.children.map { t -> t.title } })

        // With attributes hidden on detail pages, no attribute state is produced.
        f.showAttributesOnDetailPage = false
        assertFalse(19 in bind(false, json, f).map { it.columns })
    }

    /**
     * %s takes the per-post override fields, placed before content.
     */
    val post = """{"id":"p","createdAt":"2024-01-03T09:30:00.000Z","authorData":{"id":"a1","name":"Ana"},
        "categories":[{"id":"c1","name":"News"}],"tags":[{"id":"t4","name":"tips"}],%s"content":[${block(0, "title", """{"title":{"text":"T"}}""")}]}"""

    @Test
    fun aPostFollowsThePostSettingsUnlessItOverridesThem() {
        // With no override, the post follows the post settings: header, title and related posts,
        // with author, category and date shown.
        val byMaster = bind(true, post.format(""))
        assertEquals(listOf(12, 1, 13), byMaster.map { it.columns })
        assertEquals(listOf("Ana", "News"), listOf(byMaster[0].author, byMaster[0].subItems.single().label))
        assertNotNull(byMaster[0].date)

        val f = show(PageDetailFragment())
        // The override hides author and date and keeps categories, and the trailing state 13 is
        // absent; relating by tags still records t4 and filters related posts by it.
        val own = bind(true, post.format(""""overridePostMaster":1,"showCategories":1,"showTags":0,"showAuthor":0,
            "showPublishDate":0,"showRelatedPost":1,"relatedTo":"tags","""), f)
        assertEquals(listOf(12, 1), own.map { it.columns })
        assertEquals(listOf(null, null, "News"), listOf(own[0].author, own[0].date, own[0].subItems.single().label))
        assertEquals(listOf("t4"), f.tagIds)
        assertEquals("t4", f.viewModel.queryParams["filter[post_tag]"])

        val g = show(PageDetailFragment())
        // Relating by categories when the post has none turns related posts off.
        bind(true, post.format(""""overridePostMaster":1,"showRelatedPost":1,"relatedTo":"categories","categories":[],"""), g)
        assertFalse(g.showRelatedPosts)
    }

    @Test
    fun thePageTreeFilesPagesByLevelAndHangsChildrenUnderParents() {
        val list = PageListFragment()
        val pages = Gson().fromJson("""[{"id":"a","title":"A","level":0},{"id":"b","title":"B","level":0},
            {"id":"c","title":"C","level":1,"parent":"a"},{"id":"d","title":"D","level":2,"parent":"c"},
            {"id":"e","title":"E"},{"id":"f","title":"F","level":1,"parent":"a"}]""", Array<GetAllPagesResponseList>::class.java)
        // Every page is filed by level before buildHierarchy hangs children under their parents.
        for (page in pages) list.collectPagesAtLevel(page, 0)
        list.buildHierarchy()
        val top = list.pagesByLevel[0]!!
        assertEquals(listOf("A", "B"), top.map { it.title })
        // Children keep their input order, C before F.
        assertEquals(listOf("C", "F"), top[0].children!!.map { it.title })
        assertEquals(listOf("D"), top[0].children!![0].children!!.map { it.title })
        // E, with neither level nor parent, does not reach allPages.
        assertFalse("E" in list.allPages.map { it.title })
    }
}
