package ek

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** Stand-in for kotlinx.coroutines' handleUncaughtCoroutineException, under its shrunk name, for androidx/activity/p_2.kt. */
object e0_2 {
    /** Hands the exception to the platform's handlers and the thread's uncaught-exception handler, not to one in the context. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun a(context: CoroutineContext, exception: Throwable) =
        handleCoroutineException(context.minusKey(CoroutineExceptionHandler), exception)
}
