package modifierlocal

/**
 * Атрибут, где предпочтительное значение находится выше по иерархии.
 */
class LocalKey<T>(defaultFactory: () -> T) : BaseLocalKey<T>(defaultFactory)
