package n0

/** Stand-in for an unidentified Compose runtime type; a is the argument of PersistentList.mutate. */
class b_2 {
    fun interface a {
        fun invoke(list: MutableList<Any?>)
    }
}
