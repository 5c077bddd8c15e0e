package gh

/** Stand-in for kotlin's CoroutineSingletons, under its shrunk name, for androidx/activity/p_2.kt. */
object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
