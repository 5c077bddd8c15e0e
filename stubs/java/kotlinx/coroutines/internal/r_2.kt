package kotlinx.coroutines.internal

import ek.u_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/** Stand-in for kotlinx.coroutines' ScopeCoroutine, under its shrunk name, for androidx/activity/p_2.kt, on kotlinx's AbstractCoroutine. */
@OptIn(InternalCoroutinesApi::class)
open class r_2(context: CoroutineContext) : AbstractCoroutine<Any?>(context, true, true) {
    private var finalState: Any? = c2.k_2.x

    /**
     * Completes the coroutine with [proposedUpdate] (a u_2 for a failure); gives the final state
     * (a u_2 when it ended in failure or was cancelled), or c2.k_2.x while children still run.
     */
    fun X(proposedUpdate: Any?): Any? {
        finalState = c2.k_2.x
        resumeWith(if (proposedUpdate is u_2) Result.failure(proposedUpdate.a) else Result.success(proposedUpdate))
        return finalState
    }

    override fun onCompleted(value: Any?) {
        finalState = value
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        finalState = u_2(cause, handled)
    }
}
