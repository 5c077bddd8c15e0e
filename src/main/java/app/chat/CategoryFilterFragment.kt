/*
 * Shows the terms of one attribute group as a checkable list and returns the user's picks to the
 * activity-scoped FilterViewModel. onViewCreated reads categoryId from the arguments, copies that
 * group's AttributeValues out of filterDataSource, seeds selectedCategories from the group's saved
 * selection, and calls populateCategories, which builds categoriesById and the CategoryItem list.
 * onCategoryItemChecked then edits selectedCategories, but only for ids present in categoriesById.
 * The clear button empties the selection and redraws the list. The back button writes the
 * selection into selectedAttribute and hands it to the view model before navigating away.
 */
package app.chat

import api.AppRepository
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import viewbase.BaseFragment
import com.appmysite.baselibrary.customfilter.CategoryFilterListener
import com.appmysite.baselibrary.customfilter.CategoryItem
import com.appmysite.baselibrary.titlebar.TitleBarListener
import app.chat.repository.FilterRepository
import app.sob.android.databinding.FragmentPostFilterCategoryBinding
import app.sob.android.network.models.AttributeValues
import app.sob.android.network.models.ValueListFilter
import app.sob.android.network.response.Values
import app.viewmodel.FilterViewModel
import app.viewmodel.PageDetailViewModel
import app.viewmodel.filterAttributeValueCoroutine
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import api.RepositoryProvider
import repository.ContentRepository

/**
 * CategoryFilterFragment
 *
 * Layer    : UI (Filter screen)
 *
 * Lets the user pick the categories of one attribute group
 * and hands the selection to the shared FilterViewModel.
 */
class CategoryFilterFragment :
    BaseFragment<PageDetailViewModel, FragmentPostFilterCategoryBinding, ContentRepository>(),
    TitleBarListener,
    CategoryFilterListener {

    // =========================
    // DATA SOURCE
    // =========================
    /**
     * Source of the applied filter and the attribute values
     */
    var filterDataSource: FilterRepository? = null

    /**
     * Category identifier received from navigation arguments
     */
    private var categoryId: String? = null

    /**
     * Attributes of selected category
     */
    private var categoryAttributes: ArrayList<Values>? = null

    // =========================
    // SHARED VIEWMODEL
    // =========================
    /**
     * Filter view model scoped to the hosting activity
     */
    private val filterViewModel: FilterViewModel by activityViewModels()

    // =========================
    // SELECTION STATE (UI ONLY)
    // =========================
    private var selectedCategories: HashMap<String, Values> = hashMapOf()
    /**
     * Lookup from id to the Values shown in the list; it is rebuilt by each populateCategories
     * call, and onCategoryItemChecked consults it so that only known ids are accepted.
     */
    private var categoriesById: HashMap<String, Values> = hashMapOf()

    /**
     * Stores IDs of selected categories
     */
    private var selectedCategoryIds: ArrayList<String> = ArrayList()

    // =========================
    // FILTER STATE
    // =========================
    private var appliedFilter: ValueListFilter = ValueListFilter()

    /**
     * Currently selected attribute (category group)
     */
    private var selectedAttribute: AttributeValues = AttributeValues()

    // =========================
    // OVERRIDES
    // =========================

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostFilterCategoryBinding =
        FragmentPostFilterCategoryBinding.inflate(inflater, container, false)

    override fun createRepository(): ContentRepository = ContentRepository(RepositoryProvider.get() as AppRepository)

    override fun onSearchQuery(text: String) {}

    /**
     * Called when UI is ready
     */
    override fun onViewCreated(view: View) {

        // =========================
        // FETCH CATEGORY ID FROM NAVIGATION
        // =========================
        arguments?.let { args ->
            try {
                // categoryId is replaced only when the key is present; a present key holding null
                // makes the !! throw before the assignment, so the catch prints it and categoryId
                // and selectedCategories keep their previous values.
                if (args.containsKey("categoryId")) {
                    categoryId = args.getString("categoryId")!!
                    selectedCategories = hashMapOf()
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

        // =========================
        // INIT REPOSITORY
        // =========================
        try {
            // Runs only when a FilterRepository has been assigned; otherwise selectedAttribute
            // stays the empty AttributeValues from its initializer. Any exception, such as a null
            // categoryId reaching the !!, is printed and the screen continues with what was set
            // before it.
            filterDataSource?.let { repo ->
                appliedFilter = repo.getOrCreateFilter()
                val attribute = repo.getAttributeValues(categoryId!!)
                selectedAttribute = AttributeValues()
                selectedAttribute.aId = attribute.aId
                selectedAttribute.aLabel = attribute.aLabel
                // The new ArrayList copies mean adding or removing entries here does not change
                // the lists held by the repository's AttributeValues, though the Values elements
                // themselves are the same objects.
                val attributeList = ArrayList(attribute.attributeList)
                val selectedAttributeList = ArrayList(attribute.selectedAttributeList)
                selectedAttribute.attributeList = attributeList
                selectedAttribute.selectedAttributeList = selectedAttributeList
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // =========================
        // INIT UI
        // =========================
        binding.titleBarFilterCat.setTitleBarListener(this)
        // Default heading, overwritten below by the group's label.
        binding.titleBarFilterCat.setTitleBarHeading("Categories")
        binding.titleBarFilterCat.setRightButton(AMSTitleBar.RightButton.CLEAR)
        binding.categoryItems.setFilterListener(this)

        // =========================
        // LOAD ATTRIBUTES (MAIN LOGIC)
        // =========================
        if (selectedAttribute != null) {
            // aLabel must be set at this point: this !! sits outside any try block, so a null
            // label throws out of onViewCreated.
            binding.titleBarFilterCat.setTitleBarHeading(selectedAttribute.aLabel!!)
            categoryAttributes = selectedAttribute.attributeList

            // This local list shadows the field while it is filled and is published to the field
            // only after the loop.
            val selectedCategoryIds: ArrayList<String> = ArrayList<String>()
            selectedCategories = HashMap()

            // Each saved value becomes both a pre-checked id and a map entry. Example: saved ids
            // "3" and "7" give selectedCategoryIds ["3","7"] and selectedCategories keys {3, 7},
            // so those two rows start checked.
            for (values in selectedAttribute.selectedAttributeList) {
                selectedCategoryIds.add(values.id!!)
                selectedCategories.put(values.id!!, values)
            }

            this.selectedCategoryIds = selectedCategoryIds
        } else if (appliedFilter.attributeList.isNotEmpty()) {
            Log.d("CustomApp", "From Filter post")
            val attributeGroups = appliedFilter.attributeList
            val dataList: ArrayList<Values> = ArrayList<Values>()
            for (attributeGroup in attributeGroups) {
                val groupCopy = AttributeValues()
                groupCopy.aId = attributeGroup.aId
                groupCopy.aLabel = attributeGroup.aLabel

                // Only the group whose aId equals categoryId contributes its terms, each copied
                // into a new Values holding just id and name.
                if (groupCopy.aId == categoryId) {
                    binding.titleBarFilterCat.setTitleBarHeading(groupCopy.aLabel!!)
                    for (term in attributeGroup.attributeList) {
                        val value = Values()
                        value.id = term.id
                        value.name = term.name

                        dataList.add(value)
                    }
                }
                this.categoryAttributes = dataList
            }
        }

        // =========================
        // POPULATE UI
        // =========================
        if (categoryAttributes.isNullOrEmpty()) {
            // With nothing to show, populateCategories is skipped, so categoriesById is not
            // rebuilt and checkbox events for ids it lacks are ignored.
            return
        } else {
            populateCategories(categoryAttributes!!)
        }
    }

    /**
     * Back button handling
     */
    override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
        // Rebuilds the id list from the map keys so it matches the latest checkbox state; its
        // order follows HashMap iteration, not the on-screen order.
        selectedCategoryIds = ArrayList()
        selectedCategoryIds.addAll(selectedCategories.keys)
        val selectedAttributeList = ArrayList<Values>(selectedCategories.values)
        if (selectedAttribute != null) {
            selectedAttribute!!.selectedAttributeList = ArrayList(selectedAttributeList)
            // The selection is written into selectedAttribute before the view model call, so the
            // view model receives this group's final picks; navigation happens only afterwards.
            filterViewModel.filterAttributeValueCoroutine(selectedAttribute)
        }

        openFragmentWithTitleBar(button, this)
    }

    /**
     * Handles category selection (checkbox)
     */
    override fun onCategoryItemChecked(item: CategoryItem?, isChecked: Boolean) {
        Log.d("CustomApp", "Inside Categories on click " + selectedCategories.size)
        try {
            if (selectedCategories == null) {
                selectedCategories = HashMap()
            }
            // A null item makes this !! throw; the catch prints it and the selection stays
            // unchanged.
            val id = item!!.id
            // Ids missing from categoriesById, including rows built with a null id, are ignored.
            // Example: with ids 3, 5 and 7 listed and 3 selected, checking 5 makes the map {3, 5};
            // unchecking 3 then leaves {5}.
            if (id != null && categoriesById!!.containsKey(id)) {
                val category = categoriesById!!.get(id)
                if (isChecked) {
                    selectedCategories.put(id, category!!)
                } else if (selectedCategories.containsKey(id)) {
                    selectedCategories.remove(id)
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Right button (Clear selection)
     */
    override fun onRightButtonClick(button: AMSTitleBar.RightButton) {
        // Clears both the ids used for pre-checking and the selection map, then redraws the same
        // list so every row appears unchecked; nothing reaches the view model until the back
        // button is pressed.
        selectedCategoryIds = ArrayList()
        selectedCategories = hashMapOf()
        if (categoryAttributes.isNullOrEmpty()) {
            return
        } else {
            populateCategories(categoryAttributes!!)
        }
    }

    // =========================
    // POPULATE CATEGORY LIST
    // =========================
    private fun populateCategories(attributes: List<Values>) {
        try {
            val categoriesById: HashMap<String, Values> = HashMap()
            val categories: ArrayList<CategoryItem> = ArrayList()

            for (values in attributes) {
                if (values.id != null) {
                    // Rows with a null id are still displayed but get no lookup entry, so toggling
                    // them has no effect on the selection.
                    categoriesById[values.id!!] = values
                }
                val categoryItem = CategoryItem()
                categoryItem.id = values.id
                categoryItem.name = values.name
                categories.add(categoryItem)
            }

            // Assigned only after the whole loop has finished; if an exception is thrown midway,
            // the previous map stays in place and the list is not redrawn.
            this.categoriesById = categoriesById
            // selectedCategoryIds decides which rows start checked; onCategoryItemChecked does not
            // update it, while onViewCreated, the back button and the clear button do.
            binding.categoryItems.setCategoryItems(categories, selectedCategoryIds)

        } catch (error: Exception) {
            error.printStackTrace()
        }
    }
}
