/*
 * Robolectric tests of push notifications, the splash screen's update check and app-open ads,
 * in-page ad placement, and HomeActivity's tabs, permissions, floating chat and no-internet page.
 * Most tests first write an edited copy of the settings JSON into preferences through settings or
 * ads. They then build the activity that reads it; home also drains the main looper so that
 * startup work has run. Ad entries are assembled as JSON by ad. The update path is driven by
 * handing Play Core's FakeAppUpdateManager to UpdateAvailableListener.
 */
package app.accounts

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import api.ContentCache
import app.ads.AdManager
import app.chat.ChatFragment
import app.chat.LaunchFragment
import app.chat.NoInternetFragment
import app.chat.SideMenuFragment
import app.chat.SplashFragment
import app.chat.UpdateAvailableListener
import app.sob.android.R
import app.sob.android.services.CustomFirebaseService
import app.sob.android.ui.activities.AuthActivity
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import testing.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        // A new ContentCache for each test, so settings cached by an earlier test are not reused.
        ContentCache.instance = ContentCache()
    }

    /** Stores the stand-in's settings, changed by [edit], as the app keeps them. */
    private fun settings(edit: (JsonObject) -> Unit = {}) {
        // The relative path is resolved against the working directory.
        val json = JsonParser.parseString(File("stubs/server/data/settings.json").readText()).asJsonObject
        edit(json)
        // commit writes synchronously, so an activity built right after sees the new settingsData,
        // stored together with a masterToken of "0".
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("settingsData", json.toString()).putString("masterToken", "0").commit()
        // Drops any settings object already cached, so the edited JSON just stored is what gets
        // read next.
        ContentCache.instance!!.settings = null
    }

    /**
     * Builds one ad entry: the custom script is the unit wrapped in <p>, and each Triple is a
     * location of module, item and position. For example, ad("custom", "active", "top-1",
     * Triple("post_details", "all", "top")) gives the script <p>top-1</p> and one location
     * covering every post_details item at the top.
     */
    private fun ad(type: String, status: String, unit: String, vararg places: Triple<String, String, String>) =
        JsonParser.parseString("""{"ad_status":"$status","type":"$type","android_ad_unit_id":"$unit",
            "android_ad_custom_script":"<p>$unit</p>","custom_ad_size":"50","location":[${places.joinToString(",") {
            """{"module_name":"${it.first}","item":"${it.second}","ad_position":"${it.third}"}""" }}]}""")

    /**
     * Replaces the ad list with exactly the given entries and keeps the rest of the settings.
     */
    private fun ads(vararg list: com.google.gson.JsonElement) = settings { s ->
        s.add("app_monetization_data", JsonArray().also { a -> list.forEach(a::add) })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aMessageBecomesANotificationOnItsChannelAndANewTokenIsLogged() {
        // create runs the service's onCreate; the messages are then fed directly to its callbacks.
        val service = Robolectric.buildService(CustomFirebaseService::class.java).create().get()
        // The gcm.n.* keys are how a RemoteMessage bundle carries a notification payload with a
        // title and a body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Sale"); putString("gcm.n.body", "Half price today")
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // single also asserts that exactly one notification was posted.
        val posted = manager.allNotifications.single()
        assertEquals("my_channel_01", posted.channelId)
        assertEquals("Sale", posted.extras.getString("android.title"))
        assertEquals("Half price today", posted.extras.getString("android.text"))
        assertEquals(R.drawable.ic_notify_icon, posted.smallIcon.resId)
        service.onNewToken("t1")
        // Only the log line under the tag Token is checked, and there must be exactly one such
        // line.
        assertEquals("received", ShadowLog.getLogsForTag("Token").single().msg)
    }

    /**
     * Swaps a new SplashFragment into AuthActivity's container; commitNow attaches it before the
     * caller uses it.
     */
    private fun splash(): Pair<AuthActivity, SplashFragment> {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val splash = SplashFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, splash).commitNow()
        return activity to splash
    }

    @Test
    fun anAvailableUpdateStartsTheImmediateFlow() {
        settings()
        val (_, splash) = splash()
        val play = FakeAppUpdateManager(app)
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // Hands the fake's update info straight to the listener, skipping the asynchronous task.
        UpdateAvailableListener(play, splash).onSuccess(play.appUpdateInfo.result)
        assertTrue(play.isImmediateFlowVisible)
        // The immediate flow takes over and no ad dialog is shown.
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun noUpdateGoesOnToTheAppOpenAdsThenHome() {
        // Only the first entry is both active and an app-open ad, so open-1 is the one expected.
        ads(ad("app_open", "active", "open-1"), ad("app_open", "inactive", "open-2"), ad("custom", "active", "c-1"))
        val (activity, splash) = splash()
        val play = FakeAppUpdateManager(app)
        play.setUpdateNotAvailable()
        UpdateAvailableListener(play, splash).onSuccess(play.appUpdateInfo.result)
        assertFalse(play.isImmediateFlowVisible)
        // The ad shows as a dialog whose first content child is a TextView reading Ad and then the
        // unit id.
        val shown = ShadowDialog.getLatestDialog()
        assertEquals("Ad\nopen-1", (shown.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as TextView).text.toString() })
        // Dismissing the ad continues startup, which shows LaunchFragment once the looper has run.
        shown.dismiss()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LaunchFragment)
    }

    @Test
    fun aForcedUpdateWithoutPlayTakesTheFailurePathToTheAds() {
        // Forces updating and offers one active app-open ad.
        settings { s ->
            s.getAsJsonObject("general").addProperty("force_app_to_update_latest_version", 1)
            s.add("app_monetization_data", JsonParser.parseString("""[${ad("app_open", "active", "open-1")}]"""))
        }
        val (_, splash) = splash()
        // checkForUpdate is reached through SplashFragment's scope; with no Play service to
        // answer, the failure path runs.
        SplashFragment.run { splash.checkForUpdate() }
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the ad dialog, since the failure arrives asynchronously.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        // The failure is reported by a toast, and the flow still falls through to the ad.
        assertEquals("Unable to update the app. Please try again later", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun activeAdsOfThePagesLocationShowInTheirWebBoxes() {
        // Five entries for page post_details, item 7. top-1 covers every item at the top, and off
        // is inactive. other-item is only for item 9. bottom-1 lists items 7,8 at the bottom in
        // its second location. open is an app-open ad, not a page ad.
        ads(ad("custom", "active", "top-1", Triple("post_details", "all", "top")),
            ad("custom", "inactive", "off", Triple("post_details", "all", "top")),
            ad("custom", "active", "other-item", Triple("post_details", "9", "top")),
            ad("custom", "active", "bottom-1", Triple("post_list", "all", "bottom"), Triple("post_details", "7,8", "bottom")),
            ad("app_open", "active", "open", Triple("post_details", "all", "top")))
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val top = LinearLayout(activity)
        val bottom = LinearLayout(activity)
        AdManager(activity).loadAds("post_details", top, bottom, "7")
        // Each box child is a LinearLayout wrapping a WebView; the data it loaded is the ad's
        // custom script.
        fun units(box: LinearLayout) = (0 until box.childCount).map {
            shadowOf((box.getChildAt(it) as LinearLayout).getChildAt(0) as WebView).lastLoadDataWithBaseURL.data
        }
        assertEquals(listOf("<p>top-1</p>"), units(top))
        assertEquals(listOf("<p>bottom-1</p>"), units(bottom))
        // The bottom box is made visible because it received an ad.
        assertEquals(View.VISIBLE, bottom.visibility)
    }

    /**
     * Writes the edited settings, builds HomeActivity and runs the work its startup posted to the
     * main looper.
     */
    private fun home(edit: (JsonObject) -> Unit = {}): HomeActivity {
        settings(edit)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun anItemWithoutAPageLeavesNoGapInTheTabs() {
        // Turns the second bottom-menu item into a chat item, which gets no page.
        val activity = home { s ->
            s.getAsJsonObject("appearance").getAsJsonObject("bottom_menu").getAsJsonArray("bottom_menu_items")[1]
                .asJsonObject.addProperty("item_type", "chat")
        }
        // Page indexes stay consecutive from 0: the pageless item is skipped and the later tabs
        // are renumbered, leaving no hole.
        assertEquals(listOf(0, 1, 2, 3), activity.viewAdapter.fragments.keys.toList())
    }

    @Test
    fun eachPermissionFollowsItsOwnFlagAlsoWithTheBottomMenuOff() {
        // Bottom menu off, camera permission off, audio permission on.
        val activity = home { s ->
            s.getAsJsonObject("appearance").getAsJsonObject("bottom_menu").addProperty("enable_bottom_menu", 0)
            s.add("android_permissions", JsonParser.parseString("""{"isEnableCameraPermission":0,"isEnableAudioPermission":1}"""))
        }
        // Only the audio permissions are requested, READ_MEDIA_AUDIO alongside RECORD_AUDIO;
        // nothing is requested for the camera.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theFloatingChatIconOpensTheChat() {
        val url = TestServer.start().baseUrl() + "chat.html"
        val activity = home { s ->
            val modules = s.getAsJsonObject("billing").getAsJsonObject("subscription_add_ons")
                .getAsJsonObject("customer_support_modules")
            // Enables customer support and the floating icon, and adds one active custom chat
            // module pointing at chat.html.
            modules.addProperty("status", 1)
            modules.getAsJsonObject("chatSetting").addProperty("showFloatingChatIcon", 1)
            modules.add("data", JsonParser.parseString(
                """[{"module_status":1,"module":"custom","module_data":{"chat_url":"$url"}}]"""))
        }
        val icon = activity.findViewById<View>(R.id.img_chat_float)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        idle()
        // Clicking the icon adds exactly one ChatFragment, whose web view loads the configured
        // URL.
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        assertEquals(url, shadowOf(chat.chatView!!.chatWebView.webView).lastLoadedUrl)
        // A file upload offers the camera, whose photo goes to a content URI (a file URI throws on Android 7+).
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // As on a device, the public Pictures folder sits in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        val web = chat.chatView!!.chatWebView.webView
        // Returning true means the chooser was handled, with an activity started for its result.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback {}, null))
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // The chooser's first initial intent is the camera capture.
        val capture = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        assertEquals("content", capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    @Test
    fun theChatIconStaysHiddenWithoutAnActiveChatModule() {
        // Turns on the floating icon but leaves the modules' status and data as the settings file
        // has them.
        val activity = home { s ->
            s.getAsJsonObject("billing").getAsJsonObject("subscription_add_ons")
                .getAsJsonObject("customer_support_modules").getAsJsonObject("chatSetting")
                .addProperty("showFloatingChatIcon", 1)
        }
        // A check for not visible covers both GONE and INVISIBLE.
        assertTrue(activity.findViewById<View>(R.id.img_chat_float).visibility != View.VISIBLE)
    }

    @Test
    fun noInternetShowsItsTitleBarWhoseMenuButtonOpensTheMenu() {
        val activity = home()
        activity.showFragment(NoInternetFragment())
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<NoInternetFragment>().single()
        // The title bar's first child is its left button, a TextView labelled with the MENU enum's
        // name.
        val menu = page.binding.titleBarNointernet.getChildAt(0) as TextView
        assertEquals(AMSTitleBar.LeftButton.MENU.name, menu.text)
        menu.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SideMenuFragment })
    }
}
