/*
 * Handles an activity pause on the worker thread. After asserting the thread and readiness, it
 * logs the pause time and schedules a PauseTimeoutRunnable on the lifecycle handler to run 2000 ms
 * later. It stops the engagement timer only when settings report enabled.
 */
package app.analytics;

public final class ActivityPausedRunnable implements Runnable {

    public final ActivityLifecycle owner;

    public final long timestamp;

    public ActivityPausedRunnable(ActivityLifecycle owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        ActivityLifecycle owner = this.owner;
        owner.assertWorkerThread();
        owner.assertReady();
        MeasurementApp measurementApp = owner.app;
        Logger logger = measurementApp.logger;
        MeasurementApp.ensureCreated(logger);
        logger.verbose.logValue(Long.valueOf(timestamp), "Activity paused, time");

        PauseTracker pauseTracker = owner.pauseTracker;
        ActivityLifecycle lifecycle = pauseTracker.lifecycle;
        MeasurementApp app = lifecycle.app;
        app.clock.getClass();

        // The new task records the current wall-clock time next to the pause timestamp, and it
        // replaces any earlier pendingTimeout reference.
        pauseTracker.pendingTimeout = new PauseTimeoutRunnable(pauseTracker, System.currentTimeMillis(), timestamp);
        pauseTracker.lifecycle.handler.postDelayed(pauseTracker.pendingTimeout, 2000L);

        if (measurementApp.settings.isEnabled()) {
            owner.engagement.timer.stop();
        }
    }
}
