/*
 * Orders CategoryItem objects by title, with null titles first.
 */
package app.chat

import java.util.Comparator
import app.listing.CategoryItem

/**
 * Any object that is not a CategoryItem fails the cast with a ClassCastException.
 */
class CategoryTitleComparator internal constructor() : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        var title1 = (o1 as CategoryItem).title
        var title2 = (o2 as CategoryItem).title
        return compareValues(title1, title2)
    }
}
