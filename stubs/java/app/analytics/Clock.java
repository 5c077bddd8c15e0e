package app.analytics;

/** Stand-in for the measurement SDK's clock. */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
