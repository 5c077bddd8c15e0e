/*
 * Sorts CategoryItem entries ascending by order; a null order sorts first.
 */
package app.chat

import app.listing.CategoryItem

class EntryOrderComparator : Comparator<CategoryItem> {
    override fun compare(o1: CategoryItem, o2: CategoryItem): Int {
        return compareValues(o1.order, o2.order)
    }
}
