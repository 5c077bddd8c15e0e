/*
 * Drives a blog post list's sort and filter screens inside a running HomeActivity and checks what
 * each choice does to the list's sort order, query parameters, loaded ids and toolbar icons. Each
 * test starts the home screen, opens a list, taps the sort or filter icon, and reads the screen
 * that `top()` returns. The `pick` helper walks the group screen and then the term screen, so a
 * filter test opens the filter screen first and only then picks. Filter picks stay in the filter
 * screen's working copy until Apply writes them to the list's view model and reloads the list.
 */
package app.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import api.ContentCache.SortOrder
import app.sob.android.R
import app.sob.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortFilterTest {
    /**
     * Ids expected after filtering by the Blue colour term; a list opened for category c1 gets
     * only ps201, ps207, ps210 and ps213 of these, not the first four.
     */
    private val blue = listOf("ps201", "ps207", "ps210", "ps212", "ps213", "ps217", "ps221", "ps224")

    /**
     * Page index 1 is cast to PostBlogListFragment, so the settings in use must put the blog list
     * at that index; `loadedIds(24)` runs before the list is returned, so each test starts from
     * that loaded state.
     */
    private fun blog(home: HomeActivity): PostBlogListFragment {
        home.setCurrentPage(1)
        return (home.viewFragment.getFragment(1) as PostBlogListFragment).also { it.loadedIds(24) }
    }

    /**
     * Reads every child of the group as a TextView; a child of any other type throws
     * ClassCastException.
     */
    private fun rows(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    /**
     * Must start on the filter screen, with no term of `group` chosen yet, because the wait at the
     * end looks for a count of exactly one.
     */
    private fun pick(home: HomeActivity, filter: FilterFragment, group: String, term: String) {
        filter.binding.categoryItems.withText(group)!!.performClick()
        val terms = home.top() as CategoryFilterFragment
        (terms.binding.categoryItems.withText(term) as CheckBox).isChecked = true
        terms.binding.titleBarFilterCat.withText("BACK")!!.performClick()
        assertFalse(terms.isAdded)
        // A group row's label gains the count of its chosen terms, for example "Colour" becomes
        // "Colour (1)", so this row appearing shows the pick has reached the filter screen.
        until { filter.binding.categoryItems.withText("$group (1)") != null }
    }

    @Test
    fun sortMarksTheCurrentOrderAndAChoiceReloadsTheListThatOpenedIt() {
        val home = startHome()
        val list = blog(home)
        list.postListView.sortImageView!!.performClick()
        val sort = home.top() as SortFragment
        assertEquals(listOf("Featured", "Latest", "Oldest"), listOf(sort.binding.txtFeat, sort.binding.txtLatest, sort.binding.txtOldest).map { it.text.toString() })
        // the list's order (DESC) is marked, on the row that sets it
        assertNotEquals(sort.binding.txtLatest.typeface, sort.binding.txtOldest.typeface)
        // Featured and Latest share a typeface and Oldest differs, so with the list on DESC,
        // Oldest is the one row set apart.
        assertEquals(sort.binding.txtLatest.typeface, sort.binding.txtFeat.typeface)

        // Tapping the Latest row closes the sort screen and sets ASC, which goes into the view
        // model as sorting=asc.
        sort.binding.layoutLatest.performClick()
        assertFalse(sort.isAdded)
        until { list.sortOrder == SortOrder.ASC }
        assertEquals("asc", list.viewModel.queryParams["sorting"])
        // The wait ends only when the reloaded paging snapshot starts with ps224.
        until { list.postListView.postListAdapter!!.snapshot().firstOrNull()?.id == "ps224" }
        val view = list.postListView
        // Drawables are compared by constantState, because loading the same resource twice gives
        // two Drawable objects that share one state.
        assertEquals(view.loadDrawable(R.drawable.menu_sort_select).constantState, view.sortImageView!!.drawable.constantState)

        // a list opened later keeps its own order though the choice stays in the view model
        val other = PostBlogListFragment().apply { arguments = Bundle().apply { putBoolean("allPost", true) } }
        home.showFragment(other)
        until { other.postListView.postListAdapter!!.itemCount > 0 }
        // The second list, opened with allPost, starts on DESC even though the first list set ASC.
        assertEquals(SortOrder.DESC, other.sortOrder)
    }

    @Test
    fun eachOrderSendsItsSortingAndFeaturedComesFirst() {
        val list = blog(startHome())
        // The loop ends on FEATURE, so the wait below checks the order that the featured sorting
        // produced.
        for ((order, value) in listOf(SortOrder.ASC to "asc", SortOrder.DESC to "desc", SortOrder.FEATURE to "featured")) {
            list.sortOrder = order
            list.getPostDataSort()
            assertEquals(value, list.viewModel.queryParams["sorting"])
        }
        // Featured order here is ps210, ps205, ps203, ps201, which is neither ascending nor
        // descending id order.
        until { list.postListView.postListAdapter!!.snapshot().take(4).map { it?.id } == listOf("ps210", "ps205", "ps203", "ps201") }
    }

    @Test
    fun filterGroupsWithCountsAndApplyReloadsThePostsFiltered() {
        val home = startHome()
        val list = blog(home)
        list.postListView.filterImageView!!.performClick()
        val filter = home.top() as FilterFragment
        assertEquals(listOf("Categories", "Tags", "Colour", "Size"), rows(filter.binding.categoryItems))
        filter.binding.categoryItems.withText("Colour")!!.performClick()
        val terms = home.top() as CategoryFilterFragment
        assertEquals(listOf("Red", "Green", "Blue"), rows(terms.binding.categoryItems))
        // The term screen is closed directly, so `pick` can reopen it from the filter screen as it
        // expects.
        home.removeFragment(terms)
        pick(home, filter, "Colour", "Blue")

        // Apply closes the filter screen, sets filter[colour]=blue and reloads the list, so the
        // eight loaded ids must be exactly `blue`.
        filter.binding.btnApply.performClick()
        assertFalse(filter.isAdded)
        until { list.viewModel.queryParams["filter[colour]"] == "blue" }
        assertEquals(blue, list.loadedIds(blue.size))
        val view = list.postListView
        assertEquals(view.loadDrawable(R.drawable.menu_filter_select).constantState, view.filterImageView!!.drawable.constantState)
    }

    @Test
    fun theWorkingCopyLeavesTheOriginalAndClearRestoresIt() {
        val home = startHome()
        val list = blog(home)
        list.postListView.filterImageView!!.performClick()
        val filter = home.top() as FilterFragment
        pick(home, filter, "Size", "Medium")
        // The working copy holds the Medium term's id "m" in the size attribute, while the list's
        // current filter and the filter screen's original stay empty; picks reach the list only
        // through Apply.
        assertEquals(listOf("m"), filter.workingFilter!!.attributeList.first { it.aId == "size" }.selectedAttributeList.map { it.id })
        assertTrue(list.currentFilter().attributeList.all { it.selectedAttributeList.isEmpty() })
        assertTrue(filter.originalFilter!!.attributeList.all { it.selectedAttributeList.isEmpty() })

        // CLEAR removes the "(1)" count from the Size row and empties every attribute of the
        // working copy.
        filter.binding.titleBarFilter.withText("CLEAR")!!.performClick()
        assertEquals(listOf("Categories", "Tags", "Colour", "Size"), rows(filter.binding.categoryItems))
        assertTrue(filter.workingFilter!!.attributeList.all { it.selectedAttributeList.isEmpty() })
    }

    @Test
    fun aCategorysListFiltersWithoutItsOwnGroupAndKeepsItsCategory() {
        val home = startHome()
        // A list opened for category c1 leaves the Categories group off its filter screen and
        // keeps filter[category]=c1 next to the colour filter.
        val list = PostBlogListFragment().apply { arguments = Bundle().apply { putStringArrayList("categoryId", arrayListOf("c1")) } }
        home.showFragment(list)
        list.loadedIds(8)
        list.postListView.filterImageView!!.performClick()
        val filter = home.top() as FilterFragment
        assertEquals(listOf("Tags", "Colour", "Size"), rows(filter.binding.categoryItems))
        pick(home, filter, "Colour", "Blue")
        filter.binding.btnApply.performClick()
        until { list.viewModel.queryParams["filter[colour]"] == "blue" }
        assertEquals("c1", list.viewModel.queryParams["filter[category]"])
        assertEquals(listOf("ps201", "ps207", "ps210", "ps213"), list.loadedIds(4))
        assertEquals(View.VISIBLE, list.postListView.listView!!.visibility)
    }
}
