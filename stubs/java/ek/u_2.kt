package ek

/** Stand-in for kotlinx.coroutines' CompletedExceptionally, under its shrunk name, for androidx/activity/p_2.kt: a state that ended with [a]. */
open class u_2(@JvmField val a: Throwable, @JvmField val handled: Boolean)
