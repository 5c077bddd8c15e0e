package io.sentry;

/* Stand-in for Sentry's static hub holder under its shrunk name, for tasks/OptionsObserverTask, which reads it only to load the class. */
public final class i2_2 {
    public static final ThreadLocal<j0_2> a = new ThreadLocal<>();
}
