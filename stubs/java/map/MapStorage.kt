package map

/* Stand-ins for the immutable-collections library's trie-node storage and map entries. */

/** Storage of the empty map: no slots. */
internal class EmptyStorage(val buffer: Array<Any?>) {
    companion object {
        val EMPTY = EmptyStorage(arrayOf())
    }
}

/** A read-only key-value pair. */
internal open class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {
    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    override fun toString(): String = "$key=$value"
}

/** The map whose entries a ParentedEntry writes through to. */
internal interface ParentMap<K, V> {
    fun setValue(key: K, newValue: V): V
}

/** An entry whose new value is written to its parent map. */
internal class ParentedEntry<K, V>(private val parent: ParentMap<K, V>, key: K, override var value: V) :
    MapEntry<K, V>(key, value), MutableMap.MutableEntry<K, V> {
    override fun setValue(newValue: V): V {
        val old = value
        value = newValue
        parent.setValue(key, newValue)
        return old
    }
}
