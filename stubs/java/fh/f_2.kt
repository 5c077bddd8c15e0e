package fh

/** Stand-in for kotlin's CoroutineContext, under its shrunk name, for androidx/activity/p_2.kt. */
typealias f_2 = kotlin.coroutines.CoroutineContext
