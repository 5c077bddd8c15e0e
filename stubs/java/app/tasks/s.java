package app.tasks;

import java.io.Closeable;

/* Stand-in for Room's QueryInterceptorDatabase (a Closeable; the owner of the query-callback tasks' kind 0),
   for app/tasks; those branches only null-check it. */
public final class s implements Closeable {
    @Override
    public void close() {
    }
}
