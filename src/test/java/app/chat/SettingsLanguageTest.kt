/*
 * Robolectric tests of the settings screen and the language picker, built on the Home helpers.
 * Each test changes the settings JSON before Home.start, which decides which settings rows appear.
 * The language tests bind every row by hand and choose German. They then follow the restart
 * through EmptyActivity back to a new HomeActivity whose locale is de.
 */
package app.chat

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.Home.at
import app.chat.Home.click
import app.chat.Home.open
import app.chat.Home.texts
import app.chat.Home.top
import app.sob.android.R
import app.sob.android.ui.activities.EmptyActivity
import app.sob.android.ui.activities.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import s5.LanguageAdapter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsLanguageTest {
    @Test
    fun settingsShowsItsRowsAndOpensTermsLanguageAndStorePicker() {
        // Adding a multisite feature with one connected store makes the Store row appear.
        val home = Home.start(Home.settings {
            at("billing", "subscription_add_ons").add("multisite_support_feature", JsonParser.parseString(
                """{"status":1,"data":{"multisite_connected_stores":[{"client_id":"a","secret":"b","country_iso":"fr",
                   "country_name":"France","app_name":"Shop fr","show_app_name":1,"site_url":"https://fr.example"}]}}"""))
        })
        val settings = home.open(SettingsFragment())
        val texts = settings.requireView().texts()
        // The language row's title is whatever the app stored under defLanguageTitle; "?" only
        // shows if that key was never written.
        assertTrue(texts.containsAll(listOf("Store", "Language", "Terms & Conditions", Home.prefs.getString("defLanguageTitle", "?"))))
        // Chat and Help stay hidden with these settings.
        assertFalse("Chat" in texts || "Help" in texts)
        assertEquals(View.GONE, settings.requireView().findViewById<View>(R.id.img_empty_settings).visibility)
        // click climbs from the matched text to its nearest clickable ancestor and idles the
        // looper. Each tap pushes a new top overlay.
        settings.click("Terms & Conditions")
        val terms = home.top() as WebViewFragment
        assertEquals("http://127.0.0.1:8089/terms", terms.requireArguments().getString("url"))
        settings.click("Language")
        assertTrue(home.top() is LanguageFragment)
        settings.click("Store")
        assertTrue(home.top() is MultiSiteFragment)
    }

    @Test
    fun withNothingTurnedOnOnlyTheEmptyImageShows() {
        val home = Home.start(Home.settings {
            val addOns = at("billing", "subscription_add_ons")
            // Turning off the language feature and clearing the terms URL removes the last visible
            // rows, so the empty image shows instead.
            addOns.getAsJsonObject("language_support_feature").addProperty("status", 0)
            at("general").addProperty("website_terms_conditions_page_url", "")
        })
        val settings = home.open(SettingsFragment())
        val texts = settings.requireView().texts()
        assertFalse(texts.any { it in listOf("Store", "Chat", "Language", "Terms & Conditions", "Help") })
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(R.id.img_empty_settings).visibility)
    }

    /**
     * Builds a new holder for each position and binds it directly, so every row is checked,
     * including rows RecyclerView never laid out on screen.
     */
    private fun rows(fragment: LanguageFragment): List<LanguageAdapter.SearchViewHolder> {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.language_items_recycler)
        val adapter = recycler.adapter as LanguageAdapter
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, i) } }
    }

    @Test
    fun languagesAreSortedWithTheCurrentCheckedAndContinueStartsEmptyActivity() {
        val home = Home.start()
        // languageName is written before the picker opens, so the picker marks French (France) as
        // checked.
        Home.prefs.edit().putString("languageName", "French (France)").commit()
        val fragment = home.open(LanguageFragment()) as LanguageFragment
        val rows = rows(fragment)
        val names = rows.map { it.nameText.text.toString() }
        // The names shown must already be in sorted order.
        assertEquals(names.sorted(), names)
        assertEquals(listOf("French (France)"), rows.filter { it.radioButton.isChecked }.map { it.nameText.text.toString() })

        val german = rows.first { it.nameText.text.startsWith("German") }
        // Choosing a language opens a bottom sheet to confirm it. Nothing is stored until Continue
        // is pressed.
        german.radioButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(german.nameText.text.toString(), Home.prefs.getString("languageName", "0"))
        // Continue stores the display name and the locale code, then starts EmptyActivity.
        assertEquals("de", Home.prefs.getString("langLocal", "0"))
        val empty = shadowOf(home).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, empty.component!!.className)

        // The restart activity is built from the recorded intent, so its extras are the same.
        val restart = Robolectric.buildActivity(EmptyActivity::class.java, empty).setup().get()
        // Robolectric keeps the window GONE, so the device's "now shown" that starts Lottie is sent here.
        // Lottie reads the animation on a worker thread and hands it to the main looper: wait for it first.
        val loadBy = System.currentTimeMillis() + 10_000
        while (restart.animView.composition == null && System.currentTimeMillis() < loadBy) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Simulates the window becoming visible, which starts the animation.
        restart.animView.onVisibilityAggregated(true)
        // Moving the looper clock forward two seconds lets the delayed work run, after which
        // HomeActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(restart).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val again = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The new HomeActivity's configuration uses the stored locale.
        assertEquals("de", again.resources.configuration.locales[0].language)
    }

    @Test
    fun closingTheConfirmationKeepsTheLanguage() {
        val home = Home.start()
        val fragment = home.open(LanguageFragment()) as LanguageFragment
        rows(fragment).first { it.nameText.text.startsWith("German") }.radioButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Closing the sheet with img_close stores nothing: languageName keeps its default "0" and
        // no activity starts.
        sheet.findViewById<View>(R.id.img_close)!!.performClick()
        Home.idle()
        assertFalse(sheet.isShowing)
        assertEquals("0", Home.prefs.getString("languageName", "0"))
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }
}
