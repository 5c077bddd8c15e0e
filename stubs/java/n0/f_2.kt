package n0

/** Stand-in for the immutable-collections library's PersistentList.Builder: a mutable list. */
interface f_2<E> : MutableList<E>
