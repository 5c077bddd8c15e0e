package app.analytics;

/** Stand-in for the measurement SDK's engagement timer. */
public class EngagementTimer {
    public long startedAt = -1;

    public void start(long time) {
        startedAt = time;
    }

    public void stop() {
        startedAt = -1;
    }
}
