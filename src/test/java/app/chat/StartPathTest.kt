/*
 * Runs the app's start against a local TestServer, from MainActivity's splash through to
 * HomeActivity's bottom bar, and checks each step by what it leaves in shared preferences, in the
 * splash view model's LiveData, in the fragment shown and in the next activity started. Each start
 * clears the preferences file and then writes only the token, settings and extra keys that the
 * test asks for, so no state carries over between starts. A fragment lifecycle callback records
 * every splash view model in `splashes`, so tests can read the latest splash or count restarts.
 * Settings are read fresh from the stub JSON file and edited per test to turn on consent,
 * multisite, ads or bottom menu changes.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import api.ContentCache
import api.ResultWrapper
import app.bottombar.BottomBarView
import app.sob.android.MainActivity
import app.sob.android.R
import app.sob.android.network.response.MasterTokenResponse
import app.sob.android.ui.activities.HomeActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import app.viewmodel.PageDetailViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestServer
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Locale

/** The start: splash's token and settings calls, launch's routes, consent, the store picker, home's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * The app's preferences file is fetched again from the application on each access rather than
     * held.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
    /**
     * An absent key reads as "0", so asserting "0" cannot tell a stored "0" from a missing or
     * cleared key.
     */
    private fun pref(key: String) = prefs.getString(key, "0")!!

    /**
     * Lazy, so the master-token endpoint is fetched at most once per test instance, and only by
     * tests that pass `token`.
     */
    private val token: String by lazy {
        JsonParser.parseString(URL(TestServer.start().baseUrl() + "master-token").readText())
            .asJsonObject["access_token"].asString
    }

    /**
     * The stub file is parsed again on every call, so one test's edits never show up in another
     * call's object; `edit` runs on the parsed object before it is returned.
     */
    private fun settings(edit: JsonObject.() -> Unit = {}) =
        JsonParser.parseString(File("stubs/server/data/settings.json").readText()).asJsonObject.apply(edit)

    /**
     * Each key must name a nested object; for example, at("billing", "subscription_add_ons")
     * returns the add-ons object that the consent and multisite edits add to.
     */
    private fun JsonObject.at(vararg path: String) = path.fold(this) { o, k -> o.getAsJsonObject(k) }

    private fun start(token: String?, settings: JsonObject?, vararg more: Pair<String, String>): MainActivity {
        TestServer.start()
        // The writes are committed synchronously before the activity is built, so the splash finds
        // them when it starts.
        prefs.edit().clear().apply {
            token?.let { putString("masterToken", it) }
            more.forEach { putString(it.first, it.second) }
            settings?.let { putString("settingsData", it.toString()) }
        }.commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // Registered before start(), so splashes whose views are created from then on are
        // recorded; false limits this to this manager's own fragments, not child fragments.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is SplashFragment) splashes.add(f.viewModel)
            }
        }, false)
        // Takes the activity through start, post-create and resume to visible, which lets the
        // splash begin its calls.
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** The view model of each splash screen shown, in order. */
    private val splashes = ArrayList<PageDetailViewModel>()

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)
    /**
     * Returns the latest splash recorded; `splashes` is never cleared, so in a loop over several
     * starts this is the current start's splash. It throws if no splash has been recorded yet.
     */
    private fun MainActivity.splash() = splashes.last()

    /** Runs the main looper, without moving its clock, until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of wall clock, and the short sleep lets work off the main
        // thread, such as server calls, move ahead between idles.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Depth-first search over the view tree; the first TextView whose whole text equals `text`
     * wins.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Each call takes the next recorded intent off the shadow's queue, so a second call sees the
     * following one or null.
     */
    private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity

    // ---- splash: token and settings ----

    @Test
    fun noStoredTokenFetchesOneStoresItThenSettingsAndTheDefaultLanguage() {
        val activity = start(null, null)
        val vm = activity.splash()
        until("launch") { activity.shown() is LaunchFragment }
        // A token fetched from the server appears in the token LiveData as a SuccessResult
        // wrapping a MasterTokenResponse, and the same access token is stored.
        val fetched = (vm.token.value as ResultWrapper.SuccessResult<*>).data as MasterTokenResponse
        assertEquals(fetched.access_token, pref("masterToken"))
        assertEquals(settings()["_id"].asString, ContentCache.instance!!.getSettings(activity)!!._id)
        assertEquals("en", pref("defaultLang"))
        assertEquals(Locale("en"), Locale.getDefault())
    }

    @Test
    fun aTokenWithUnchangedSettingsOnlyAsksForTheTimestamp() {
        // With a token and settings that match the server, only the timestamp call is made; the
        // settings and token LiveData are never set.
        val activity = start(token, settings())
        val vm = activity.splash()
        until("launch") { activity.shown() is LaunchFragment }
        assertTrue(vm.initApi.value is ResultWrapper.SuccessResult<*>)
        assertNull(vm.settings.value)
        assertNull(vm.token.value)
    }

    @Test
    fun aTokenWithChangedSettingsFetchesThem() {
        // A cached init_updated_at that differs from the server's makes the splash fetch the
        // settings, and the cache then holds the server's value.
        val activity = start(token, settings { addProperty("init_updated_at", "older") })
        val vm = activity.splash()
        until("launch") { activity.shown() is LaunchFragment }
        assertTrue(vm.initApi.value is ResultWrapper.SuccessResult<*>)
        assertTrue(vm.settings.value is ResultWrapper.SuccessResult<*>)
        assertEquals(settings()["init_updated_at"].asString, ContentCache.instance!!.getSettings(activity)!!.init_updated_at)
    }

    @Test
    fun aTokenWithoutSettingsFetchesThem() {
        // With no settings cached, the timestamp call is skipped (initApi stays null) and settings
        // are fetched directly.
        val activity = start(token, null)
        val vm = activity.splash()
        until("launch") { activity.shown() is LaunchFragment }
        assertNull(vm.initApi.value)
        assertTrue(vm.settings.value is ResultWrapper.SuccessResult<*>)
        assertNull(vm.token.value)
    }

    @Test
    fun aRefusedTokenIsReplacedFromTheTimestampAndTheSettingsCall() {
        // Covers both paths that a refused token can take: with settings cached, through the
        // timestamp call, and with none cached, through the settings call. Each must end with a
        // new stored token and fetched settings.
        for (cached in listOf(settings(), null)) {
            val activity = start("stale", cached)
            val vm = activity.splash()
            until("launch") { activity.shown() is LaunchFragment }
            assertTrue(vm.token.value is ResultWrapper.SuccessResult<*>)
            assertNotEquals("stale", pref("masterToken"))
            assertTrue(vm.settings.value is ResultWrapper.SuccessResult<*>)
        }
    }

    // ---- launch: routes ----

    private fun consentOn() = settings {
        // Turns consent on with status 1 and form_bool 1, and supplies the title that the consent
        // screen must show.
        at("billing", "subscription_add_ons").add("consent_form_feature", JsonParser.parseString(
            """{"status":1,"data":{"form_bool":1,"form_title":"Cookies","form_description":"We use cookies."}}"""))
    }

    private fun toConsent(): MainActivity = start(token, consentOn()).also { activity ->
        until("consent") { activity.shown() is ConsentFragment }
        // While the consent screen is up, the activity's images group is hidden.
        assertEquals(View.GONE, activity.imagesGroup.visibility)
    }

    @Test
    fun consentAcceptedIsStoredAndOpensHome() {
        val activity = toConsent()
        // The non-null assertion checks that the title from the settings is on screen.
        activity.shown()!!.requireView().withText("Cookies")!!
        activity.shown()!!.requireView().withText("Accept")!!.performClick()
        assertEquals("1", pref("consentData"))
        val home = activity.started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home is started with NEW_TASK and CLEAR_TASK, which leaves no earlier screen to go back
        // to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }

    @Test
    fun consentDeclinedLeavesTheApp() {
        val activity = toConsent()
        activity.shown()!!.requireView().withText("Close App")!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals("0", pref("consentData"))
    }

    @Test
    fun withConsentGivenHomeStartsAfterItsDelay() {
        // A stored consentData of "1" skips the consent screen; home is not started until the main
        // looper's clock has moved forward one second.
        val activity = start(token, consentOn(), "consentData" to "1")
        until("launch") { activity.shown() is LaunchFragment }
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(HomeActivity::class.java.name, activity.started().component!!.className)
    }

    private fun multisite(vararg iso: String) = settings {
        // Each ISO code becomes a store with id-XX, secret-XX and the app name "Shop XX", which
        // the picker test finds by text.
        val stores = iso.joinToString(",") {
            """{"client_id":"id-$it","secret":"secret-$it","country_iso":"$it","country_name":"Land $it",
               "app_name":"Shop $it","show_app_name":1,"site_url":"https://$it.example"}"""
        }
        at("billing", "subscription_add_ons").add("multisite_support_feature", JsonParser.parseString(
            """{"status":1,"data":{"multisite_connected_stores":[$stores]}}"""))
    }

    @Test
    fun aStorePickedIsStoredAndTheAppRestarts() {
        val activity = start(token, multisite("FR", "DE"))
        until("store picker") { activity.shown() is MultiSiteFragment }
        val picker = activity.shown()!!.requireView()
        // The click goes to the parent of the name text, the row that takes the tap.
        picker.withText("Shop DE")!!.let { (it.parent as View).performClick() }
        picker.withText("Continue")!!.performClick()
        assertEquals("id-DE", pref("client_id"))
        assertEquals("secret-DE", pref("client_secret"))
        assertEquals("1", pref("multiSite"))
        // Picking a store leaves no master token, so the restarted MainActivity has to fetch a new
        // one for that store's credentials.
        assertEquals("0", pref("masterToken"))
        assertEquals(MainActivity::class.java.name, activity.started().component!!.className)
    }

    @Test
    fun oneStoreForTheDeviceCountryRestartsTheSplashWithoutThePicker() {
        val country = RuntimeEnvironment.getApplication().resources.configuration.locales[0].country
        start(token, multisite("FR", country))
        // A second recorded splash shows that the splash restarted without the picker being shown;
        // the store whose code matches the device locale's country is the one saved.
        until("a new splash") { splashes.size == 2 }
        assertEquals("1", pref("multiSite"))
        assertEquals("id-$country" to "secret-$country", pref("client_id") to pref("client_secret"))
    }

    @Test
    fun activeAppOpenAdsShowInPositionOrder() {
        // The unit with position 2 is listed first, so the dialog showing unit-1 shows that ads
        // are ordered by position, not by list order.
        start(token, settings { add("app_monetization_data", JsonParser.parseString(
            """[{"ad_status":"active","type":"app_open","android_ad_unit_id":"unit-2","ad_position":"2","custom_ad_size":""},
                {"ad_status":"active","type":"app_open","android_ad_unit_id":"unit-1","ad_position":"1","custom_ad_size":""}]""")) })
        until("an ad") { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.withText("Ad\nunit-1") != null)
    }

    // ---- home: the bottom bar ----

    private fun home(settings: JsonObject): HomeActivity {
        // Clears the preferences and writes the token and settings, and empties the ContentCache
        // settings so a home started earlier in the same process does not leave its settings
        // behind; setup() takes the activity to visible.
        TestServer.start()
        prefs.edit().clear().putString("masterToken", token).putString("settingsData", settings.toString()).commit()
        ContentCache.instance!!.settings = null
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Each tab is a LinearLayout holding its icon at child 0 and its label TextView at child 1.
     */
    private fun BottomBarView.labels() = tabs.map { tab -> ((tab as LinearLayout).getChildAt(1) as TextView).text.toString() }

    @Test
    fun fiveActiveItemsAreFiveTabsInPositionOrderWithTheDefaultShown() {
        val activity = home(settings {
            val items = at("appearance", "bottom_menu").getAsJsonArray("bottom_menu_items")
            // The item at index 2 becomes the only default, the item at index 5 is turned off, and
            // the array is reversed. The expected labels then show that tabs follow position, not
            // array order, and that five active items give five tabs with no More tab.
            items.forEach { it.asJsonObject.addProperty("is_default", 0) }
            items[2].asJsonObject.addProperty("is_default", 1)
            items[5].asJsonObject.addProperty("status", 0)
            val reversed = com.google.gson.JsonArray().also { r -> items.reversed().forEach { r.add(it) } }
            at("appearance", "bottom_menu").add("bottom_menu_items", reversed)
        })
        val bar = activity.bottomBar as BottomBarView
        assertEquals(listOf("Home", "Blog", "Categories", "Tags", "Settings"), bar.labels())
        assertEquals(2, bar.selectedIndex)
        assertEquals(2, activity.viewFragment.currentItem)
        val page = activity.viewFragment.getFragment(2)!!
        assertTrue(page is PostCategoryFragment && page.isAdded && !page.isHidden)

        bar.tabs[1].performClick()
        // Moving the clock 300 ms lets the tab switch finish; the old page ends up hidden, not
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, activity.viewFragment.currentItem)
        assertTrue(page.isHidden)
    }

    @Test
    fun moreThanFiveItemsAreFourTabsAndTheMoreTab() {
        val activity = home(settings())
        val bar = activity.bottomBar as BottomBarView
        assertEquals(listOf("Home", "Blog", "Categories", "Tags", "More"), bar.labels())
        // The stub settings have more than five active items, so the fifth tab is More and page 4
        // is the More fragment.
        assertSame(bar.getMoreFragment(), activity.viewFragment.getFragment(4))
        assertEquals(0, activity.viewFragment.currentItem)
    }

    @Test
    fun theBarsIconsLoadFromTheAddressesThatTheAppBuildsFromTheServedSettings() {
        // A full splash against the server stores the served settings, and home is then built from
        // exactly those stored settings.
        val splash = start(null, null)
        until("launch") { splash.shown() is LaunchFragment }
        val home = home(JsonParser.parseString(pref("settingsData")).asJsonObject)
        val icon = ((home.bottomBar as BottomBarView).tabs[0] as LinearLayout).getChildAt(0) as android.widget.ImageView
        until("home icon") { icon.drawable != null }
    }
}
