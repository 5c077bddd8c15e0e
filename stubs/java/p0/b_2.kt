package p0

/** Stand-in for the Compose runtime's persistent set, which PersistentSet returns. */
interface b_2<E> : Set<E>
