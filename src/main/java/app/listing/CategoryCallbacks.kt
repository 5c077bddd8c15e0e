/*
 * Listing callbacks, plus a notice that a category was selected.
 */
package app.listing

interface CategoryCallbacks : ListingCallbacks {
    fun onCategorySelected(item: CategoryItem)
}
