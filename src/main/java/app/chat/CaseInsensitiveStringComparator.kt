/*
 * Compares CategoryItem values by title lowercased with Locale.ROOT, so case is ignored; a null
 * title throws.
 */
package app.chat

import app.listing.CategoryItem
import java.util.Locale

class CaseInsensitiveStringComparator<T> : Comparator<Any?>
{
    override fun compare(o1: Any?, o2: Any?): Int
    {
        return compareValues((o1 as CategoryItem).title!!.lowercase(Locale.ROOT), (o2 as CategoryItem).title!!.lowercase(Locale.ROOT))
    }
}
