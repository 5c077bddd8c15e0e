package io.sentry.cache;

import io.sentry.SentryOptions;

/* Stand-in for Sentry's CacheUtils under its shrunk name, for tasks/ProguardUuidTask and tasks/TaskRunner:
   a = delete, d = store; both hand on to the real CacheUtils of this package. */
public final class c_2 {
    public static void a(SentryOptions options, String dirName, String fileName) {
        CacheUtils.delete(options, dirName, fileName);
    }

    public static void d(SentryOptions options, Object entity, String dirName, String fileName) {
        CacheUtils.store(options, entity, dirName, fileName);
    }
}
