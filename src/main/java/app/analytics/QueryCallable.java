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
        eventDispatcher.processor.ensureStarted();
        QueryService queryService = eventDispatcher.processor.queryService;
        EventProcessor.checkInitialized(queryService);
        return queryService.query(this.key);
    }
}
