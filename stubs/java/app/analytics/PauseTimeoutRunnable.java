package app.analytics;

/** Stand-in for the measurement SDK's pause timeout: when it runs, the session is paused. */
public class PauseTimeoutRunnable implements Runnable {
    public final PauseTracker tracker;
    public final long wallTime;
    public final long elapsedTime;

    public PauseTimeoutRunnable(PauseTracker tracker, long wallTime, long elapsedTime) {
        this.tracker = tracker;
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void run() {
        tracker.pendingTimeout = null;
        tracker.lifecycle.app.logger.verbose.log(elapsedTime, "Session paused, time");
    }
}
