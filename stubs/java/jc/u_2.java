package jc;

import java.util.concurrent.Callable;

import qc.f_2;

/** Stand-in for the Crashlytics task that starts the core's background work with the settings. */
public final class u_2 implements Callable<Object> {
    private final w_2 core;
    private final f_2 settings;

    public u_2(w_2 core, f_2 settings) {
        this.core = core;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return core.d(settings);
    }
}
