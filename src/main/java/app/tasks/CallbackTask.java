/*
 * Runnable holding three untyped slots and a kind number fixed at construction; run casts the
 * slots to the types that kind expects and forwards them to one static call. Kind 1 hands all
 * three values to b_2.b, and any kind other than 0 or 1 passes the second and third slots, as
 * q0_2, to ActivityLifecycleIntegration.t.
 */
package app.tasks;

import com.onesignal.core.internal.application.impl.b_2;

import app.tasks.s;

import io.sentry.q0_2;

import java.util.List;

import oh.n_2;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run, and with it the required types of first, second and third, so a
     * slot of the wrong type fails with a ClassCastException only when run executes.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                s queryHost = (s) first;
                String sql = (String) second;
                List inputArguments = (List) third;
                n_2.f(queryHost, "this$0");
                n_2.f(sql, "$sql");
                n_2.f(inputArguments, "$inputArguments");
                throw null;
            case 1:
                b_2.b((b_2) first, (Runnable) second, (b_2) third);
                return;
            default:
                ((ActivityLifecycleIntegration) first).getClass();
                ActivityLifecycleIntegration.t((q0_2) second, (q0_2) third);
                return;
        }
    }
}
