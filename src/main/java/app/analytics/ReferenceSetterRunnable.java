/*
 * Reads the reference setting for the app's id and stores it in the shared AtomicReference while
 * holding that reference's monitor, so a thread waiting on it can be woken.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceSetterRunnable implements Runnable {
    public final PreferenceHolder owner;
    public final AtomicReference result;

    public ReferenceSetterRunnable(PreferenceHolder preferenceHolder, AtomicReference atomicReference) {
        this.owner = preferenceHolder;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        // Holding this monitor is required for notify, which otherwise throws
        // IllegalMonitorStateException.
        synchronized(this.result) {

            try {
                AtomicReference reference = this.result;
                MeasurementApp app = this.owner.app;
                reference.set(app.settings.getSetting(app.getIdentity().getAppId(), Constants.REFERENCE_SETTING));
            } finally {
                // wakes the thread waiting on the reference
                this.result.notify();
            }

        }
    }
}
