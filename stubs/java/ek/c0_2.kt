package ek

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Stand-in for kotlinx.coroutines' CoroutineExceptionHandler, under its shrunk name, for androidx/activity/p_2.kt: a_2.w is its context key. */
object c0_2 {
    object a_2 {
        @JvmField
        val w: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler.Key
    }
}
