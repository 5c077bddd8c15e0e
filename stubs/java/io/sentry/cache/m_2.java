package io.sentry.cache;

import io.sentry.SentryOptions;

/* Stand-in for Sentry's PersistingScopeObserver under its shrunk name, for tasks/TaskRunner (its options). */
public final class m_2 {
    public final SentryOptions a;

    public m_2(SentryOptions options) {
        this.a = options;
    }
}
