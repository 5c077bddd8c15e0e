/*
 * Drives HomeActivity's bottom bar to its fifth tab and checks the MoreBottomSheetFragment it
 * shows, reading the Compose content through its semantics tree. more builds the activity from
 * settings JSON that a test may edit, taps tab index 4 and idles the looper. item finds a node by
 * its text, and textStyle reads the laid-out TextStyle, so bounds, size, weight and colour can be
 * compared. style narrows an edit to the bottom menu style object, which switches between list and
 * grid view or sets the column count.
 */
package app.bottombar

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.chat.Home
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bottom bar's "more" tab (the stand-in settings have six items: the fifth tab lists Settings and Website). */
@RunWith(RobolectricTestRunner::class)
class MoreBottomSheetTest {
    /**
     * Expected text colours for the selected and the unselected item.
     */
    private val selected = Color(0xFF1A73E8)
    private val normal = Color(0xFF333333)

    private fun more(edit: JsonObject.() -> Unit = {}): Pair<HomeActivity, MoreBottomSheetFragment> {
        val home = Home.start(Home.settings(edit))
        // Index 4 is the fifth tab, the more tab.
        home.findViewById<BottomBarView>(R.id.bottomNav).tabs[4].performClick()
        // 300 ms of looper time let the tab switch settle before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The page is the fragment at the pager's current item.
        return home to home.viewFragment.getFragment(home.viewFragment.currentItem) as MoreBottomSheetFragment
    }

    /**
     * Returns an edit that applies the given one to the bottom_menu_style object inside
     * appearance.bottom_menu, so it can be passed to more or called inside another edit.
     */
    private fun style(edit: JsonObject.() -> Unit): JsonObject.() -> Unit =
        { with(Home) { at("appearance", "bottom_menu", "bottom_menu_style").edit() } }

    /**
     * Depth-first search from the unmerged root that returns the first node whose Text holds
     * exactly the given text; the !! fails the test when none matches.
     */
    private fun MoreBottomSheetFragment.item(text: String): SemanticsNode {
        fun SemanticsNode.find(): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this
            else children.firstNotNullOfOrNull { it.find() }
        return (composeView!!.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.find()!!
    }

    /**
     * Runs the node's GetTextLayoutResult action, which fills the list, then takes the style the
     * text was laid out with.
     */
    private fun SemanticsNode.textStyle(): TextStyle =
        ArrayList<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style

    @Test
    fun moreTabShowsTheRemainingItemsAsAGridOnThePageColour() {
        val (home, page) = more()
        assertEquals(listOf("Settings", "Website"), page.moreList!!.map { it.title })
        val settings = page.item("Settings").boundsInRoot
        val website = page.item("Website").boundsInRoot
        // In grid view both items share a top edge and Website lies to the right of Settings.
        assertEquals(settings.top, website.top)
        assertTrue(website.left > settings.right)
        assertEquals(14.sp, page.item("Settings").textStyle().fontSize)
        // The page root is painted a solid ColorDrawable.
        assertEquals(0xFFF5F5F5.toInt(), (page.languageRoot!!.background as ColorDrawable).color)
        // No item is selected until one is tapped, and the pager stays on tab 4.
        assertEquals(-1, page.selectedIndex)
        assertEquals(4, home.viewFragment.currentItem)
    }

    @Test
    fun aTapMarksTheItemInTheSelectedColourAndOpensItsFragment() {
        val (home, page) = more()
        // The click action sits on the parent of the text node, not on the text itself.
        page.item("Website").parent!!.config[SemanticsActions.OnClick].action!!()
        Home.idle()
        assertEquals(1, page.selectedIndex)
        // The fragment for item 1 is now the top one.
        assertSame(home.moreMenuFragments[1], with(Home) { home.top() })
        assertEquals(selected, page.item("Website").textStyle().color)
        assertEquals(normal, page.item("Settings").textStyle().color)
    }

    @Test
    fun listStyleShowsRowsAndPreselectsTheDefaultItem() {
        val (_, page) = more {
            // Grid view off lays the items out as rows.
            style { addProperty("bottom_menu_show_grid_view", 0) }()
            with(Home) {
                val items = at("appearance", "bottom_menu").getAsJsonArray("bottom_menu_items")
                // Marking items[5] as default preselects it; it shows as Website, index 1 in the
                // more list.
                items[5].asJsonObject.addProperty("is_default", 1)
            }
        }
        val settings = page.item("Settings").boundsInRoot
        val website = page.item("Website").boundsInRoot
        // In list view both items share a left edge and Website starts below Settings.
        assertEquals(settings.left, website.left)
        assertTrue(website.top >= settings.bottom)
        assertEquals(1, page.selectedIndex)
        assertEquals(selected, page.item("Website").textStyle().color)
        assertEquals(normal, page.item("Settings").textStyle().color)
    }

    @Test
    fun gridTextSizeAndWeightFollowTheColumnCount() {
        // Two columns give 16 sp text at weight 600, and four shrink it to 11 sp, against 14 sp
        // with the unedited settings.
        val (_, two) = more(style { addProperty("bottom_menu_grid_view_column", 2) })
        val heading = two.item("Settings").textStyle()
        assertEquals(16.sp to 600, heading.fontSize to heading.fontWeight!!.weight)
        val (_, four) = more(style { addProperty("bottom_menu_grid_view_column", 4) })
        assertEquals(11.sp, four.item("Settings").textStyle().fontSize)
    }
}
