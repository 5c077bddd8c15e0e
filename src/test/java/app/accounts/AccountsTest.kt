/*
 * Robolectric tests of the account screens. AuthActivity's getting-started page opens web sign-in
 * in a custom tab and starts LoginService. Its MyAppsFragment lists, searches and picks the
 * admin's apps, logs out, and signs out when the token is refused. Before each test, setUp points
 * AppData.apiUrl at a freshly started TestServer, clears the admin token and the ContentCache, and
 * fixes the device id. Results of background work are awaited with until, which keeps draining the
 * main looper until a condition holds. The last test drives AllAppsPagingSource directly through a
 * Retrofit ApiService.
 */
package app.accounts

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import api.ApiService
import api.ContentCache
import app.chat.GettingStartedFragment
import app.chat.MyAppsFragment
import app.sob.android.MainActivity
import app.sob.android.R
import app.sob.android.services.LoginService
import app.sob.android.ui.activities.AuthActivity
import com.appmysite.baselibrary.myapp.AMSMyAppsView
import com.appmysite.baselibrary.myapp.AppItem
import config.AppConfig
import config.AppData
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import listener.UnauthorizedListener
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import s5.AllAppsPagingSource
import testing.TestServer
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches CMS_SHARED_PREFERENCES afresh; tests write the admin token
     * here and read back client ids, the launch flag and settings.
     */
    private val prefs get() = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Sends the app's API calls to the TestServer started for this test.
        AppData.apiUrl = TestServer.start().baseUrl()
        // Each test starts signed out; myApps stores a token in preferences when a test needs one.
        AppData.adminToken = ""
        // A new cache, so content loaded by one test is not served to the next.
        ContentCache.instance = ContentCache()
        // Fixes the device id, which the sign-in URL carries as deviceid=device1.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device1")
    }

    /**
     * Drains the main looper at least once, sleeping 10 ms between passes, until ms have passed;
     * with the default 0 the do-while runs exactly one pass, with 50 about five.
     */
    private fun idle(ms: Long = 0) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (System.currentTimeMillis() < end)
    }

    /**
     * Polls done, draining the main looper between checks, and throws an AssertionError after ms
     * (10 s by default); used wherever a result depends on background work.
     */
    private fun until(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within $ms ms")
            idle(); Thread.sleep(20)
        }
    }

    /**
     * Builds and sets up AuthActivity; a null fromStartUp adds no FromStartUp extra, so null gives
     * the getting-started page and false gives MyAppsFragment in these tests.
     */
    private fun auth(fromStartUp: Boolean?) = Robolectric.buildActivity(AuthActivity::class.java,
        Intent(app, AuthActivity::class.java).apply { fromStartUp?.let { putExtra("FromStartUp", it) } }).setup().get()

    private fun shown(activity: AuthActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun continueOpensTheSignInPageInACustomTabAndStartsTheSignInService() {
        val activity = auth(null)
        val started = shown(activity) as GettingStartedFragment
        started.requireView().findViewById<Button>(R.id.btn_continue).performClick()
        // The click's first started activity is the browser intent; an ACTION_VIEW intent with the
        // custom-tabs SESSION extra is how a custom tab is launched.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(AppConfig.baseUrl + "sign-in?deviceid=device1", tab.dataString)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        // The same click also starts LoginService, read from the activity's started-service queue.
        assertEquals(LoginService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }

    @Test
    fun closingTheAuthScreenStopsARunningSignInService() {
        // Makes the shadowed ActivityManager list LoginService as running, which is the case this
        // test covers.
        val running = android.app.ActivityManager.RunningServiceInfo().apply {
            service = android.content.ComponentName(app, LoginService::class.java)
        }
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setServices(listOf(running))
        // Destroying the screen is the only step taken; the stop request is read from the
        // application's shadow.
        Robolectric.buildActivity(AuthActivity::class.java).setup().destroy()
        assertEquals(LoginService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun skipStoresTheLaunchFlagAndRestarts() {
        val activity = auth(true)
        shown(activity)!!.requireView().findViewById<android.view.View>(R.id.txt_skip).performClick()
        // Runs the work posted by the click before the checks.
        idle()
        assertEquals(AppConfig.launchValue, prefs.getString(AppConfig.launchKey, null))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Opens the apps list as an admin. commit writes the token synchronously before AuthActivity
     * is built, and auth(false) makes the activity show MyAppsFragment. The pair returned is the
     * activity and the fragment's amsApp view.
     */
    private fun myApps(token: String): Pair<AuthActivity, AMSMyAppsView> {
        prefs.edit().putString("admin_token", token).commit()
        val activity = auth(false)
        val view = (shown(activity) as MyAppsFragment).amsApp
        return activity to view
    }

    @Test
    fun myAppsListsSearchesAndPicksTheAdminsApps() {
        val (activity, view) = myApps("local-admin-token")
        // Four apps come back for this token once the first page has loaded.
        until { view.mainListAdapter.itemCount == 4 }
        val search = view.searchText as EditText
        search.setText("cafe")
        // The search runs on the IME search action, as a keyboard would fire it; only Corner Cafe
        // matches "cafe".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { view.mainListAdapter.itemCount == 1 }
        // Clicks the single view labelled Grid; the grid adapter then has to load the same
        // filtered result.
        ArrayList<android.view.View>().also { view.findViewsWithText(it, "Grid", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        until { view.mainGridAdapter.itemCount == 1 }
        val cafe = view.mainGridAdapter.snapshot().single()!!
        assertEquals("Corner Cafe" to "WordPress", cafe.name to cafe.technology)
        (shown(activity) as MyAppsFragment).onAppClick(cafe)
        // Lets the pick's main-thread work finish before the stored credentials are read.
        idle()
        assertEquals("302" to "corner-cafe-secret", prefs.getString("client_id", null) to prefs.getString("client_secret", null))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Starting MainActivity with the restart intent fetches settings for the chosen app, whose
        // title then appears in the stored settingsData.
        Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        until { "\"title\":\"Corner Cafe\"" in prefs.getString("settingsData", "")!! }
    }

    @Test
    fun myAppsCollectsIntoOneAdapterWhileItsViewLivesAndLogsNoToken() {
        // OkHttp logs through java.util.logging under OkHttpClient's class name; the handler
        // collects every message logged while the list loads.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val logged = ArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val (activity, view) = myApps("local-admin-token")
        until { view.mainListAdapter.itemCount == 4 }
        okHttpLog.removeHandler(handler)
        assertTrue(logged.none { "local-admin-token" in it })
        val fragment = shown(activity) as MyAppsFragment
        val toggle = ArrayList<android.view.View>().also { view.findViewsWithText(it, "Grid", android.view.View.FIND_VIEWS_WITH_TEXT) }.single()
        // Grid and back to list; each switch must leave no extra collector behind.
        toggle.performClick()
        toggle.performClick()
        idle()
        val collectors = fragment.viewLifecycleOwner.lifecycleScope.coroutineContext.job
        // After list, grid and list there is still only one active child of the view scope's job,
        // so earlier collectors were cancelled rather than stacked.
        assertEquals(1, collectors.children.count { it.isActive })
        // Detaching destroys the fragment's view, and commitNow makes that happen before the
        // check.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Neither the view scope nor the fragment's own scope may keep an active child once the
        // view is gone.
        assertEquals(0, collectors.children.count { it.isActive } + fragment.lifecycleScope.coroutineContext.job.children.count { it.isActive })
    }

    @Test
    fun backWithNoStoredAppOpensTheDefaultApp() {
        // AppData fields are global and outlive a test, hence the finally below.
        AppData.amsBaseUrl = "https://www.sitebuilder.example/"
        AppData.amsAppUrl = "https://app.sitebuilder.example/"
        try {
            val (activity, view) = myApps("local-admin-token")
            ArrayList<android.view.View>().also { view.findViewsWithText(it, "Back", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
            // With no stored app, Back writes "0" as both client id and secret before restarting
            // into MainActivity.
            assertEquals("0" to "0", prefs.getString("client_id", null) to prefs.getString("client_secret", null))
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            AppData.amsBaseUrl = "0"
            AppData.amsAppUrl = "0"
        }
    }

    @Test
    fun logoutClearsTheAdminTokenAndRestarts() {
        val (activity, view) = myApps("local-admin-token")
        until { view.mainListAdapter.itemCount == 4 }
        val logout = ArrayList<android.view.View>().also { view.findViewsWithText(it, "Log out", android.view.View.FIND_VIEWS_WITH_TEXT) }.single()
        logout.performClick()
        // Logout ends by finishing the activity, so waiting for that orders the checks after the
        // sign-out work.
        until { activity.isFinishing }
        assertEquals("", AppData.adminToken)
        assertNull(prefs.getString("admin_token", null))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no screen from the signed-in session stays behind
        // MainActivity.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aRefusedAdminTokenSignsOut() {
        // TestServer refuses stale-token; the failed load signs out and finishes the activity.
        val (activity, _) = myApps("stale-token")
        until { activity.isFinishing }
        assertNull(prefs.getString("admin_token", null))
    }

    @Test
    fun appsArePagedByTwentyAndSearchedByName() = runBlocking {
        // The token comes from AppData here; nothing is written to preferences.
        AppData.adminToken = "local-admin-token"
        val api = Retrofit.Builder().baseUrl(AppData.apiUrl).addConverterFactory(GsonConverterFactory.create())
            .build().create(api.ApiService::class.java)
        // Fails the test if any load reports unauthorized, so the 404 case below also proves that
        // no sign-out happens.
        val none = object : UnauthorizedListener { override fun onUnauthorized() = throw AssertionError() }
        // Runs one refresh with the given key and a load size of 20; the cast fails if the result
        // is not a Page.
        fun load(search: String, page: Int?) = runBlocking {
            AllAppsPagingSource(api, search, none).load(PagingSource.LoadParams.Refresh(page, 20, false))
                as PagingSource.LoadResult.Page<Int, AppItem>
        }
        // A null key is the first page; all four apps fit in a page of 20, so there is neither a
        // previous nor a next key.
        val first = load("", null)
        assertEquals(listOf("Sample Shop", "Corner Cafe", "Bike Store", "Town Library"), first.data.map { it.name })
        assertNull(first.prevKey)
        assertNull(first.nextKey)
        // Key 2 is past the end: the page is empty, has 1 as its previous key and nothing after
        // it.
        val second = load("", 2)
        assertEquals(1, second.prevKey)
        assertTrue(second.data.isEmpty())
        // Name search ignores case: BIKE finds Bike Store.
        assertEquals(listOf("Bike Store"), load("BIKE", 1).data.map { it.name })
        // A failure other than 401 (here a 404) is no sign-out.
        val missing = Retrofit.Builder().baseUrl(AppData.apiUrl + "missing/").addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        // The missing/ path answers 404, which ends as LoadResult.Error without calling none.
        assertTrue(AllAppsPagingSource(missing, "", none).load(PagingSource.LoadParams.Refresh(1, 20, false))
            is PagingSource.LoadResult.Error)
    }
}
