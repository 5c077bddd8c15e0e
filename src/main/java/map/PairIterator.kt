/*
 * Yields each key and the value after it as a MapEntry, two slots per step.
 */
package map

internal class PairIterator<K, V : Any> : ArrayIteratorBase<K, V, MapEntry<K, V>>() {
	override fun next(): MapEntry<K, V> {
		index += 2
		val array = array
		return MapEntry(array[index - 2] as K, array[index - 1] as V)
	}
}
