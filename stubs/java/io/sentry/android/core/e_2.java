package io.sentry.android.core;

import app.tasks.FrameMetricsAggregator;

/* Stand-in for Sentry's ActivityFramesTracker under its shrunk name, for tasks/ObserverCleanup (its aggregator a). */
public final class e_2 {
    public final FrameMetricsAggregator a = new FrameMetricsAggregator();
}
