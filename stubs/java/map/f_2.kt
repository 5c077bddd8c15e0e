package map

/** Stand-in for the immutable-collections library's PersistentMap.Builder: a mutable map. */
interface f_2<K, V> : MutableMap<K, V>
