package modifierlocal

/**
 * Читатель для LocalKeys
 */
interface LocalReader {
    /**
     * The result is untyped; callers cast it to the key's type parameter.
     */
    fun read(key: LocalKey<*>): Any?
}
