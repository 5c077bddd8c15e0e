/*
 * Registers the m_2 client with its invalidation service and tracker when run. If the service in f
 * is present, the result of its f(g, a) call is stored in d and the observer in e is added to the
 * tracker b. A null service makes run do nothing.
 */
package app.tasks;

import android.os.RemoteException;

import app.tasks.g_2;
import app.tasks.i_2;
import app.tasks.m_2;

import io.sentry.android.core.SentryLogcatAdapter;

import oh.n_2;

public final class MultiInstanceRegistration implements Runnable {

    public final m_2 client;

    public MultiInstanceRegistration(m_2 invalidationClient) {
        this.client = invalidationClient;
    }

    @Override
    public final void run() {
        m_2 this$0 = this.client;
        n_2.f(this$0, "this$0");
        try {
            g_2 invalidationService = this$0.f;
            if (invalidationService != null) {
                // d is assigned before the observer is added, so d keeps this value even if the
                // observer step does not complete.
                this$0.d = invalidationService.f(this$0.g, this$0.a);
                i_2 invalidationTracker = this$0.b;
                i_2.c_2 observer = this$0.e;
                if (observer != null) {
                    invalidationTracker.a(observer);
                } else {
                    n_2.m("observer");
                    throw null;
                }
            }
        } catch (RemoteException e) {
            SentryLogcatAdapter.w("ROOM", "Cannot register multi-instance invalidation callback", e);
        }
    }
}
