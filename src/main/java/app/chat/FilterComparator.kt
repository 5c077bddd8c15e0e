package app.chat

import java.util.Comparator
import app.listing.CategoryItem

class FilterComparator internal constructor() : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        var x1 = (o1 as CategoryItem).title
        var x2 = (o2 as CategoryItem).title
        return compareValues(x1, x2)
    }
}
