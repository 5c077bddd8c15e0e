package jc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/** Stand-in for the Crashlytics runnable that runs a callable and completes a task with it. */
public final class t0_2 implements Runnable {
    private final Callable<?> callable;
    private final TaskCompletionSource<Object> source;

    public t0_2(Callable<?> callable, TaskCompletionSource<Object> source) {
        this.callable = callable;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(callable.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
