package map

/* Предназначен для итерирования по паре объектов (ключ-значение) с кэшированными границами. */
@Suppress("UNCHECKED_CAST")
internal abstract class ArrayIteratorBase<K, V, T> : Iterator<T> {
	/**
	 * Entries are stored flat: key at an even slot, its value right after.
	 */
	var array: Array<Any?> = EmptyStorage.EMPTY.buffer
	var index = 0
	var limit = 0

	/**
	 * limit bounds the used slots, so slots past it are never read.
	 */
	override fun hasNext(): Boolean = index < limit
}
