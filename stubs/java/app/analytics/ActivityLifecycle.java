package app.analytics;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the measurement SDK's session tracker, run on its worker (here the looper's) thread. */
public class ActivityLifecycle {
    public final MeasurementApp app;
    public final Handler handler;
    public final PauseTracker pauseTracker = new PauseTracker(this);
    public final Engagement engagement = new Engagement();

    public ActivityLifecycle(MeasurementApp app, Looper looper) {
        this.app = app;
        this.handler = new Handler(looper);
    }

    public void assertWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Not on the worker thread");
        }
    }

    public void assertReady() {
        MeasurementApp.ensureCreated(app.logger);
    }
}
