/*
 * Callable that, on each call, builds a CallTask from the stored ConfigStore and key and returns
 * it wrapped in a new xc_2.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.xc_2;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final ConfigStore service;

    public final String key;

    public ServiceCallable(ConfigStore service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public final Object call() {
        return new xc_2(new CallTask(this.service, this.key));
    }
}
