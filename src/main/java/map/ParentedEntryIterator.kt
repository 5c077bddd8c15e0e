/*
 * Walks alternating key and value slots, wrapping each pair in a ParentedEntry that also holds the
 * given ParentMap.
 */
package map

internal class ParentedEntryIterator<K, V> internal constructor(val parentIterator: ParentMap<K, V>) :
    ArrayIteratorBase<K, V, ParentedEntry<K, V>>() {
    override fun next(): ParentedEntry<K, V> {
        index += 2
        val array = array
        val i = index
        return ParentedEntry(parentIterator, array[i - 2] as K, array[i - 1] as V)
    }
}
