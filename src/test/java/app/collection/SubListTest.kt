/*
 * Checks that ImmutableList.SubList shows a range of its source list, that a sublist taken from a
 * sublist reads from the first source with the offsets added, and that bad indexes and bad ranges
 * throw.
 */
package app.collection

import org.junit.Assert.assertEquals
import org.junit.Test

class SubListTest {
    /**
     * A minimal ImmutableList backed by its vararg array, so SubList can be tested on a known
     * source.
     */
    private class Items(vararg val items: Int) : AbstractList<Int>(), ImmutableList<Int> {
        override val size get() = items.size
        override fun get(index: Int) = items[index]
    }

    @Test
    fun subListViewsARangeOfTheSource() {
        val sub = ImmutableList.SubList(Items(0, 1, 2, 3, 4, 5), 1, 5)
        assertEquals(listOf(1, 2, 3, 4), sub)
        // Offsets add up: range 1 to 5 gives [1, 2, 3, 4], and its range 1 to 3 gives [2, 3], read
        // from the six-item source.
        val nested = sub.subList(1, 3) as ImmutableList.SubList<Int>
        assertEquals(listOf(2, 3), nested)
        assertEquals(6, nested.source.size)
    }

    @Test
    fun badIndexesThrow() {
        val sub = ImmutableList.SubList(Items(0, 1, 2), 1, 3)
        // Each lambda must throw IndexOutOfBoundsException: index 2 past a two-item sublist, an
        // end of 3 past that sublist, and an end of 2 on a one-item source.
        for (bad in listOf({ sub[2] }, { sub.subList(0, 3) }, { ImmutableList.SubList(Items(0), 0, 2) })) {
            try {
                bad()
                throw AssertionError("no exception")
            } catch (e: IndexOutOfBoundsException) {
            }
        }
        try {
            // A start after the end throws IllegalArgumentException instead.
            sub.subList(2, 1)
            throw AssertionError("no exception")
        } catch (e: IllegalArgumentException) {
        }
    }
}
