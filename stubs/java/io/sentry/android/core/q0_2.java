// Stand-in for Sentry's SentryLogcatAdapter.d, under its shrunk name, for GridContentBuilder and GridItemContent.
package io.sentry.android.core;

public final class q0_2 {
    public static int b(String tag, String message) {
        return SentryLogcatAdapter.d(tag, message);
    }
}
