package app.analytics;

/** Stand-in for the measurement SDK's pause tracker: the pause timeout that is pending. */
public class PauseTracker {
    public final ActivityLifecycle lifecycle;
    public Runnable pendingTimeout;

    public PauseTracker(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
