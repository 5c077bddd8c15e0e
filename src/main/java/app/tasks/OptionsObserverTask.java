/*
 * Runnable whose default branch pushes the current values of a t3_2 options object to every
 * observer that options returns from getOptionsObservers.
 */
package app.tasks;

import app.tasks.s;

import io.sentry.i2_2;
import io.sentry.j0_2;
import io.sentry.l0_2;
import io.sentry.t3_2;

import java.lang.ThreadLocal;

import oh.n_2;

public final class OptionsObserverTask implements Runnable {

    public final int kind;
    public final Object owner;

    public OptionsObserverTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                n_2.f((s) this.owner, "this$0");
                throw null;
            default:
                t3_2 options = (t3_2) this.owner;
                ThreadLocal<j0_2> iSentryPersistableStateProcessor = i2_2.a;
                // Each observer receives six values in the same order: release, ProGuard UUID, SDK
                // version, dist, environment, then tags. An empty observer list makes the branch
                // do nothing.
                for (l0_2 optionsObserver : options.getOptionsObservers()) {
                    optionsObserver.f(options.getRelease());
                    optionsObserver.e(options.getProguardUuid());
                    optionsObserver.b(options.getSdkVersion());
                    optionsObserver.c(options.getDist());
                    optionsObserver.d(options.getEnvironment());
                    optionsObserver.a(options.getTags());
                }
                return;
        }
    }
}
