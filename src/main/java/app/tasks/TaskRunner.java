/*
 * Runnable with three branches chosen by kind. Kind 1 takes the value from FirebaseMessaging.a()
 * and passes it to the j_2's a method; any exception is instead passed to q on that object's a
 * field. The default branch hands a breadcrumb collection to the scope cache for breadcrumbs.json
 * under .scope-cache.
 */
package app.tasks;

import androidx.appcompat.widget.o1_2;


import io.sentry.cache.c_2;
import io.sentry.cache.m_2;

import java.util.Collection;

import ma.j_2;

import oh.n_2;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object data;

    /**
     * Unlike the other tasks, the arguments come in the order owner, then kind, then data.
     */
    public TaskRunner(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        Object data = this.data;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) owner;
                o1_2.c(data);
                n_2.f(runnable, "$command");
                n_2.f(null, "this$0");
                throw null;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) owner;
                j_2 taskCompletionSource = (j_2) data;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                firebaseMessaging.getClass();
                try {
                    // Both paths return, so no exception leaves run. A failure thrown by a() or by
                    // the a(value) call ends up in q.
                    taskCompletionSource.a(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.a.q(e);
                    return;
                }
            default:
                m_2 scopeCache = (m_2) owner;
                Collection breadcrumbs = (Collection) data;
                // c_2.d receives the cache's a field, the folder and file names, and the
                // collection exactly as it was given.
                c_2.d(scopeCache.a, breadcrumbs, ".scope-cache", "breadcrumbs.json");
                return;
        }
    }
}
