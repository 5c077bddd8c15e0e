package io.sentry;

/* Stand-in for Sentry's IHub type under its shrunk name, for tasks/OptionsObserverTask (the type of i2_2.a). */
public interface j0_2 {
}
