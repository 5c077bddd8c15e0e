/*
 * Checks map iterators that walk a flat array of alternating keys and values up to a limit. It
 * also checks an entry whose setValue writes through a ParentMap.
 */
package map

import org.junit.Assert.assertEquals
import org.junit.Test

class MapIteratorsTest {
    /**
     * Keys sit at even slots and values at odd ones; a limit of 4 covers the first two pairs.
     */
    private val slots = arrayOf<Any?>("a", 1, "b", 2, "c", 3)

    private fun <T> ArrayIteratorBase<String, Int, T>.over(limit: Int) = apply {
        array = slots
        this.limit = limit
    }

    @Test
    fun iteratesKeysValuesAndEntriesUpToTheLimit() {
        assertEquals(listOf("a", "b"), KeyIterator<String, Int>().over(4).asSequence().toList())
        assertEquals(listOf(1, 2, 3), ValueIterator<String, Int>().over(6).asSequence().toList())
        assertEquals(listOf(MapEntry("a", 1)), PairIterator<String, Int>().over(2).asSequence().toList())
        // A fresh iterator with no array or limit set has nothing to read.
        assertEquals(false, KeyIterator<String, Int>().hasNext())
    }

    @Test
    fun parentedEntryWritesThroughToItsMap() {
        val map = mutableMapOf("a" to 1, "b" to 2)
        val parent = object : ParentMap<String, Int> {
            override fun setValue(key: String, newValue: Int): Int = map.put(key, newValue)!!
        }
        // last() takes the entry for "b", so setValue replaces 2 with 20 in map and returns the
        // old 2.
        val entry = ParentedEntryIterator(parent).over(4).asSequence().last()
        assertEquals(2, entry.setValue(20))
        assertEquals(mapOf("a" to 1, "b" to 20), map)
    }
}
