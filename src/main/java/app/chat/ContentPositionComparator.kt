/*
 * Orders items by the Content position field, casting both operands; non-Content items throw
 * ClassCastException.
 */
package app.chat

import app.sob.android.network.response.Content

class ContentPositionComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as Content).position, (p1 as Content).position)
    }
}
