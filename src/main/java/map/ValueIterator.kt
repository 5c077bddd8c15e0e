/*
 * Yields the values from a flat key-value array, reading each odd slot per step.
 */
package map

internal class ValueIterator<K, V : Any> : ArrayIteratorBase<K, V, V>() {
	override fun next(): V {
		index += 2
		return array[index - 1] as V
	}
}
