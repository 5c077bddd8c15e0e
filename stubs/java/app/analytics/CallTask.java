package app.analytics;

import java.util.concurrent.Callable;

/** Stand-in for the measurement SDK's lookup of a config value by key. */
public class CallTask implements Callable<Object> {
    private final ConfigStore store;
    private final String key;

    public CallTask(ConfigStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public Object call() {
        return store.values.get(key);
    }
}
