package ma;

import com.google.android.gms.tasks.TaskCompletionSource;

/* Stand-in for Play services' TaskCompletionSource under its shrunk name, for tasks/TaskRunner:
   a(result) completes the task, a.q(e) fails it; both hand on to the real TaskCompletionSource. */
public final class j_2 {
    public final Completion a = new Completion();

    public void a(Object result) {
        a.source.setResult(result);
    }

    public static final class Completion {
        public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

        public void q(Exception e) {
            source.setException(e);
        }
    }
}
