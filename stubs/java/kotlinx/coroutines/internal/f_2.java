package kotlinx.coroutines.internal;

import cancellation.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for kotlinx.coroutines' DispatchedContinuation (internal) under its shrunk name, for
 * ColorUtils: a continuation that may hold a reusable CancellableContinuation, which h() claims.
 */
public class f_2<T> implements Continuation<T> {
    private final Continuation<T> continuation;
    private CancellableContinuationImpl<T> reusable;

    public f_2(Continuation<T> continuation, CancellableContinuationImpl<T> reusable) {
        this.continuation = continuation;
        this.reusable = reusable;
    }

    /** Hands out the held reusable continuation once; null when there is none. */
    public CancellableContinuationImpl<T> h() {
        CancellableContinuationImpl<T> claimed = reusable;
        reusable = null;
        return claimed;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
