/*
 * Runnable holding a Closeable owner, two data slots and a kind number. The default branch casts
 * the owner to ActivityLifecycleIntegration and calls its A method with both slots cast to q0_2.
 * Kind 0 casts the owner and slots to s, e_2 and t_2 and calls f() on the query.
 */
package app.tasks;

import app.tasks.s;
import app.tasks.t_2;

import i4.e_2;

import io.sentry.q0_2;

import java.io.Closeable;

import oh.n_2;

public final class LifecycleTask implements Runnable {

    public final int kind;
    /**
     * Because this field is typed Closeable, every owner passed in must implement Closeable,
     * including the ActivityLifecycleIntegration used by the default branch.
     */
    public final Closeable owner;
    public final Object data;
    public final Object extra;

    public LifecycleTask(Closeable owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object data = this.data;
        Closeable owner = this.owner;
        switch (this.kind) {
            case 0:
                s this$0 = (s) owner;
                e_2 query = (e_2) data;
                t_2 queryInterceptor = (t_2) extra;
                n_2.f(this$0, "this$0");
                n_2.f(query, "$query");
                n_2.f(queryInterceptor, "$queryInterceptorProgram");
                query.f();
                throw null;
            default:
                ((ActivityLifecycleIntegration) owner).A((q0_2) data, (q0_2) extra);
                return;
        }
    }
}
