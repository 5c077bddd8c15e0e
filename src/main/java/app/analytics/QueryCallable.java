/*
 * Callable that returns the query service's answer for one key, after ensuring measurement is
 * started and the service passes checkInitialized.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final EventDispatcher owner;
    public final String key;

    public QueryCallable(EventDispatcher eventDispatcher, String key) {
        this.owner = eventDispatcher;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        EventDispatcher eventDispatcher = this.owner;
        eventDispatcher.measurement.ensureStarted();
        QueryService queryService = eventDispatcher.measurement.queryService;
        AppMeasurementImpl.checkInitialized(queryService);
        // Any exception from the query propagates to whoever runs the callable.
        return queryService.query(this.key);
    }
}
