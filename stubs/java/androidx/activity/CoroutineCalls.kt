package androidx.activity

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/* Stand-in for CoroutineContext.get and CoroutineExceptionHandler.handleException, under their shrunk names, for androidx/activity/p_2.kt. */

fun <E : CoroutineContext.Element> CoroutineContext.d(key: CoroutineContext.Key<E>): E? = get(key)

fun CoroutineExceptionHandler.S(context: CoroutineContext, exception: Throwable) = handleException(context, exception)
