/*
 * Shared helpers in Home, plus Robolectric tests of the side menu. Home.start clears preferences,
 * stores a token and a settings JSON read from the stub file, resets the cached settings, and
 * builds HomeActivity, idling the main looper after each step. Tests find visible text with
 * withText or texts and tap it with click, which climbs to a view that has a click listener. The
 * classic helper removes primary_menu_status, and the tests that use it expect the classic
 * AMSSideMenuView; plain settings show the slider menu instead.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ContentCache
import app.sob.android.R
import app.sob.android.ui.activities.AuthActivity
import app.sob.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.sidemenu.AMSSideMenuView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestServer
import java.io.File

/** Home screen helpers for the side menu, settings, language and web screen tests. */
object Home {
    /**
     * A getter, so preferences are looked up from the current test's application each time they
     * are read.
     */
    val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Reads the file again on every call, so changes made by one test do not carry over to the
     * next.
     */
    fun settings(edit: JsonObject.() -> Unit = {}) =
        JsonParser.parseString(File("stubs/server/data/settings.json").readText()).asJsonObject.apply(edit)

    /**
     * Walks nested objects, so at("appearance", "side_menu") returns
     * settings["appearance"]["side_menu"]. A missing key gives null, and the next step throws
     * NullPointerException.
     */
    fun JsonObject.at(vararg path: String) = path.fold(this) { o, k -> o.getAsJsonObject(k) }

    fun start(settings: JsonObject = settings(), token: String = "t"): HomeActivity {
        TestServer.start()
        // Unlike startHome, this clears all preferences first, so nothing from an earlier test is
        // left.
        prefs.edit().clear().putString("masterToken", token).putString("settingsData", settings.toString()).commit()
        // The safe call skips the reset when no cache instance exists yet.
        ContentCache.instance?.settings = null
        // Idling after setup lets work posted during startup finish before the test checks the
        // screen.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when no overlay is shown.
     */
    fun HomeActivity.top(): Fragment? = viewFragment.overlays.lastOrNull()

    /**
     * Idles after showFragment so the fragment's view exists before the caller uses it.
     */
    fun HomeActivity.open(fragment: Fragment): Fragment = fragment.also { showFragment(it); idle() }

    /**
     * A view that is not VISIBLE stops the search for its whole subtree. Parents are checked
     * before their children.
     */
    fun View.withText(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Collects visible text depth-first. Tests use this order as the order on screen, so hidden
     * rows are left out.
     */
    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun Fragment.click(text: String) {
        // If the text is missing, the error lists every visible text so the failure can be read.
        var view = requireView().withText(text) ?: throw AssertionError("no \"$text\" in ${requireView().texts()}")
        // Climbs parents until one has a listener, so a tap on a row's label reaches the row's
        // click handler.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    /**
     * edit runs after the removal, so a test's changes apply to the classic settings.
     */
    private fun classic(edit: JsonObject.() -> Unit = {}) = Home.settings {
        with(Home) { at("appearance", "side_menu").remove("primary_menu_status") }
        edit()
    }

    private fun menu(settings: JsonObject): Pair<HomeActivity, SideMenuFragment> {
        val home = Home.start(settings)
        with(Home) {
            // MENU is tapped on the fragment of the current tab, and the top overlay is then the
            // menu.
            home.viewFragment.getFragment(home.viewFragment.currentItem)!!.click("MENU")
            return home to home.top() as SideMenuFragment
        }
    }

    @Test
    fun menuButtonOpensTheClassicMenuWithItemsInPositionOrderAndContactRows() {
        val (_, menu) = menu(classic {
            with(Home) {
                val items = at("appearance", "side_menu").getAsJsonArray("custom_cms_items")
                // Giving the first custom item position 9 moves it to the end: Blog, Settings,
                // Home.
                items[0].asJsonObject.addProperty("item_position", 9)
            }
        })
        val view = menu.requireView().findViewById<AMSSideMenuView>(R.id.sidemenuView)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.amsNewSideMenu).visibility)
        with(Home) {
            val texts = view.texts()
            assertEquals(listOf("Blog", "Settings", "Home", "Email us", "Call us", "Share app"),
                texts.subList(texts.indexOf("Blog"), texts.indexOf("Share app") + 1))
            // The version line is the last visible text, with spaces trimmed.
            assertEquals("Version 1.0", texts.last().trim())
        }
    }

    @Test
    fun anItemWithATabSwitchesToItAndClosesTheMenu() {
        val (home, menu) = menu(classic())
        with(Home) { menu.click("Blog") }
        // Blog matches tab 1, so the pager switches to it and the menu closes, leaving no
        // overlays.
        assertEquals(1, home.viewFragment.currentItem)
        assertTrue(home.viewFragment.overlays.isEmpty())
        assertFalse(menu.isAdded)
    }

    @Test
    fun anItemWithoutATabOpensItsFragment() {
        val (home, menu) = menu(classic {
            with(Home) {
                val bar = at("appearance", "bottom_menu").getAsJsonArray("bottom_menu_items")
                // With the fifth bottom bar entry removed, Settings has no tab to switch to, so
                // tapping it opens a SettingsFragment overlay.
                bar.remove(4)
            }
        })
        with(Home) {
            menu.click("Settings")
            assertTrue(home.top() is SettingsFragment)
        }
    }

    @Test
    fun emailPhoneAndShareFireTheirIntents() {
        val (home, menu) = menu(classic())
        with(Home) {
            menu.click("Email us")
            // Each tap starts one activity, and nextStartedActivity takes it off the queue, so the
            // three reads match the three taps.
            val mail = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto:hello@example.com", mail.dataString)
            menu.click("Call us")
            val dial = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+15550100", dial.dataString)
            menu.click("Share app")
            val chooser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("http://127.0.0.1:8089/", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun settingsAccountAndCloseRows() {
        // Removing the third custom item leaves the Account, Settings and CLOSE rows for the test
        // to tap in turn.
        val (home, menu) = menu(classic { with(Home) { at("appearance", "side_menu").getAsJsonArray("custom_cms_items").remove(2) } })
        with(Home) {
            menu.click("Account")
            val auth = shadowOf(home).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, auth.component!!.className)
            // The default here is true, so this only passes if the extra was set to false.
            assertFalse(auth.getBooleanExtra("FromStartUp", true))
            menu.click("Settings")
            assertTrue(home.top() is SettingsFragment)
            menu.click("CLOSE")
            assertFalse(menu.isAdded)
        }
    }

    @Test
    fun contactRowsFollowTheirFlagsAndInactiveItemsAreLeftOut() {
        val (_, menu) = menu(classic {
            with(Home) {
                // Turning off the phone flag hides Call us, an empty share title hides Share app,
                // and status 0 on item 1 hides Blog.
                at("appearance", "customer_information").addProperty("enable_business_phone_bool", 0)
                at("appearance", "customer_information").addProperty("share_app_title", "")
                at("appearance", "side_menu").getAsJsonArray("custom_cms_items")[1].asJsonObject.addProperty("status", 0)
            }
        })
        with(Home) {
            val texts = menu.requireView().findViewById<View>(R.id.sidemenuView).texts()
            assertTrue("Email us" in texts)
            assertFalse("Call us" in texts || "Share app" in texts || "Blog" in texts)
        }
        val (_, off) = menu(classic {
            // Turning off the whole customer information flag also hides Email us.
            with(Home) { at("appearance", "customer_information").addProperty("enable_customer_information_bool", 0) }
        })
        with(Home) { assertFalse("Email us" in off.requireView().findViewById<View>(R.id.sidemenuView).texts()) }
    }

    @Test
    fun sliderMenuFromSideMenuSettingsShowsPrimaryAndSecondaryItems() {
        // The stored settings keep primary_menu_status, so the slider is shown and the classic
        // view is gone.
        val (_, menu) = menu(Home.settings())
        val slider = menu.requireView().findViewById<AMSNewSliderMenu>(R.id.amsNewSideMenu)
        assertEquals(View.VISIBLE, slider.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.sidemenuView).visibility)
        // Only the slider's direct RecyclerView children are taken: primary first, then secondary.
        val lists = (0 until slider.childCount).map { slider.getChildAt(it) }.filterIsInstance<RecyclerView>()
        val settings = Home.settings()
        with(Home) {
            val side = settings.at("appearance", "side_menu")
            // Counts the entries with status 1 in each array. The adapter counts must equal these,
            // so inactive entries are left out.
            val active = { name: String -> side.getAsJsonArray(name).count { it.asJsonObject["status"].asInt == 1 } }
            assertEquals(listOf(active("primary_menu"), active("secondary_menu")), lists.map { it.adapter!!.itemCount })
            assertEquals("Version 1.0", slider.texts().last().trim())
        }
    }
}
