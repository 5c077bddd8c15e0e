/*
 * Filter screen that shows one row per attribute, with its selection count, and opens a
 * CategoryFilterFragment for the row the user taps. originalFilter is the baseline taken from
 * parentFilterProvider, and workingFilter is the editable copy made from it with deepCopy. Edits
 * come back through AttributeValuesObserver, which merges them into workingFilter only while
 * pendingAttributeUpdate, set in onCategoryClicked, is true. The fragment is also a
 * FilterRepository for child screens, which get workingFilter and per-attribute copies from it.
 * CLEAR reloads the parent's current filter and copies it again.
 */
package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter
import viewbase.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import api.RepositoryProvider
import app.sob.android.databinding.FragmentFilterBinding
import app.chat.repository.FilterRepository
import com.appmysite.baselibrary.customfilter.CategoryFilterListener
import com.appmysite.baselibrary.customfilter.TermItem
import repository.ContentRepository
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.viewmodel.FilterViewModel
import app.viewmodel.PageDetailViewModel
import app.sob.android.ui.activities.HomeActivity

class FilterFragment :
    BaseFragment<PageDetailViewModel, FragmentFilterBinding, ContentRepository>(), TitleBarListener, CategoryFilterListener,
    FilterRepository {

    /* View Model */
    val filterViewModel: FilterViewModel by activityViewModels()

    /* Original Filter */
    @JvmField
    var originalFilter: ValueListFilter? = ValueListFilter()
    /**
     * Set just before a category screen opens; AttributeValuesObserver acts on an emission only
     * while this is true, then resets it.
     */
    var pendingAttributeUpdate = false

    /* Clicked Filter */
    @JvmField
    var workingFilter: ValueListFilter? = ValueListFilter()
    @JvmField
    var savedFilter: ValueListFilter? = ValueListFilter()

    /**
     * Must be set before onViewCreated to take effect; when it is null, the initial empty filters
     * are used as they are.
     */
    var parentFilterProvider: FilterRepository? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentFilterBinding {
        return FragmentFilterBinding.inflate(inflater, parent, false)
    }

    override fun createRepository(): ContentRepository {
        return ContentRepository(
            RepositoryProvider
                .createApi()
        )
    }

    /**
     * Returns the working filter object itself, not a copy, so a caller's changes apply to it
     * directly; it throws if workingFilter is null.
     */
    override fun getOrCreateFilter(): ValueListFilter {
        return workingFilter!!
    }

    override fun currentFilter(): ValueListFilter {
        return originalFilter!!
    }

    override fun onViewCreated(
        view: View
    ) {
        binding.titleBarFilter.setTitleBarListener(this)
        binding.titleBarFilter
            .setTitleBarHeading("Filter")
        binding.titleBarFilter
            .setRightButton(
                AMSTitleBar.RightButton.CLEAR
            )
        // The original is taken from the parent first and the working filter is copied from it, so
        // edits go to the copy rather than to the object the parent returned.
        try {
            if (parentFilterProvider != null) {
                originalFilter = parentFilterProvider!!.getOrCreateFilter()
                workingFilter = originalFilter!!.deepCopy()
            }
            if (originalFilter != null) {
                binding.categoryItems.setFilterListener(this)
                populateFilterList(
                    originalFilter?.attributeList!!
                )
            }
        } catch (e: java.lang.Exception) {
            // Any setup failure is only printed, which can leave the list empty.
            e.printStackTrace()
        }
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed.
        filterViewModel.attributeValueLiveData.observe(
            viewLifecycleOwner,
            AttributeValuesObserver(this@FilterFragment)
        )

        binding.btnApply.setOnClickListener(FilterApplyClickListener(0, this))
        binding.btnApply
            .setButtonText("APPLY")
    }

    fun populateFilterList(attributeList: ArrayList<AttributeValues>) {
        try {
            val attributeData = HashMap<String, AttributeValues>()
            val items = ArrayList<TermItem>()
            for (attr in attributeList) {
                if (attr.aId != null) {
                    attributeData[attr.aId!!] = attr
                }
                // count is the number of selected values; for example, two selected tags show 2.
                val item = TermItem()
                item.id = attr.aId
                item.label = attr.aLabel
                item.count = attr.selectedAttributeList.size
                // Rows for post_tag or category are skipped when the original filter carries the
                // matching flag; for example, the attributes category, post_tag and color with
                // isFormTags true give rows for category and color only.
                if (originalFilter?.isFormTags == true && attr.aId == "post_tag") {
                    continue
                }
                if (originalFilter?.isFormCategory == true && attr.aId == "category") {
                    continue
                }
                items.add(item)
            }
            // An empty result leaves the rows already shown in place instead of clearing them.
            items.takeIf { it.size > 0 }?.let {
                binding.categoryItems
                    .setFilterItems(
                        it,
                        ArrayList()
                    )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftButtonClick(
        titleClickType: AMSTitleBar.LeftButton
    ) {
        openFragmentWithTitleBar(
            titleClickType,
            this
        )
    }

    override fun onCategoryClicked(
        item: TermItem,
        checked: Boolean
    ) {
        val categoryFilterFragment =
            CategoryFilterFragment()
        val categoryArgs = Bundle()
        categoryArgs.putString(
            "categoryId",
            item.id
        )
        // Set before navigating, so the selection made on the child screen is merged when it comes
        // back.
        pendingAttributeUpdate = true
        // The child receives this fragment as its data source and the attribute id under
        // "categoryId".
        categoryFilterFragment.filterDataSource = this
        categoryFilterFragment.arguments = categoryArgs
        openFragment(categoryFilterFragment)
    }

    override fun onSearchQuery(text: String) {
    }

    /**
     * CLEAR reloads from the parent's currentFilter, redraws the list, then copies the working
     * filter again, which discards unapplied edits; without a parent, it resets to the current
     * originalFilter.
     */
    override fun onRightButtonClick(buttonType: AMSTitleBar.RightButton) {
        if (parentFilterProvider != null) {
            originalFilter = parentFilterProvider!!.currentFilter()
        }
        populateFilterList(
            originalFilter
                ?.attributeList!!
        )
        workingFilter = originalFilter!!.deepCopy()
    }

    /**
     * Builds a new AttributeValues from the matching working attribute; the lists are assigned by
     * reference, so they are shared. With no match it returns an empty AttributeValues, and with
     * several matches the last one wins.
     */
    override fun getAttributeValues(attributeId: String): AttributeValues {
        val attributeCopy = AttributeValues()
        if (workingFilter?.attributeList != null &&
            workingFilter
                ?.attributeList!!.isNotEmpty()
        ) {
            for (attr in workingFilter?.attributeList!!.toList()) {
                if (attr.aId == attributeId) {
                    attributeCopy.aId = attr.aId
                    attributeCopy.aLabel = attr.aLabel
                    attributeCopy.attributeList = attr.attributeList
                    attributeCopy
                        .selectedAttributeList = attr.selectedAttributeList
                }
            }
        }
        return attributeCopy
    }

    companion object {
        const val MODE_DEFAULT = 0
    }
}
