/*
 * Two callbacks for a category item: one for changing, one for opening.
 */
package app.listing

interface CategoryListener {
    fun onCategoryChanged(item: CategoryItem)
    fun onCategoryOpened(item: CategoryItem)
}
