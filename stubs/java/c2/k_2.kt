package c2

/** Stand-in for kotlinx.coroutines' JobSupport constants, under their shrunk names, for androidx/activity/p_2.kt. */
object k_2 {
    /** What kotlinx.coroutines.internal.r_2.X gives while the coroutine still waits for its children. */
    @JvmField
    val x: Any = object {
        override fun toString() = "COMPLETING_WAITING_CHILDREN"
    }

    /** The state as the caller sees it; r_2.X never boxes a state, so it is passed on as it is. */
    @JvmStatic
    fun p(state: Any?): Any? = state
}
