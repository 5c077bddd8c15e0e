package cancellation;

import kotlin.coroutines.Continuation;

/** Stand-in for kotlinx.coroutines' CancellableContinuationImpl (internal to Kotlin callers) under its shrunk name, for ColorUtils; the work is the real class's. */
public class CancellableContinuationImpl<T> extends kotlinx.coroutines.CancellableContinuationImpl<T> {
    public CancellableContinuationImpl(int resumeMode, Continuation<? super T> delegate) {
        super(delegate, resumeMode);
    }

    /** Readies a reusable continuation for another suspension; false when it can't be reused. */
    public boolean resetState() {
        return resetStateReusable();
    }
}
