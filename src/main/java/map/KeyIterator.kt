/*
 * Yields the keys from a flat array that alternates keys and values.
 */
package map

internal class KeyIterator<K, V : Any> : ArrayIteratorBase<K, V, K>() {
	override fun next(): K {
		index += 2
		return array[index - 2] as K
	}
}
