package app.analytics;

/** Stand-in for the measurement SDK's engagement tracker. */
public class Engagement {
    public final EngagementTimer timer = new EngagementTimer();
}
