package io.sentry.android.core;

/* Stand-in for SentryLogcatAdapter's warning call under its shrunk name, for tasks/MultiInstanceRegistration: e = w. */
public final class q0_2 {
    public static int e(String tag, String message, Throwable error) {
        return SentryLogcatAdapter.w(tag, message, error);
    }
}
