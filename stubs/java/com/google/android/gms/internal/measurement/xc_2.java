package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

/** Stand-in for the measurement SDK's event-edit value that is looked up when it is read. */
public final class xc_2 {
    private final Callable<?> lookup;

    public xc_2(Callable<?> lookup) {
        this.lookup = lookup;
    }

    public Object a() throws Exception {
        return lookup.call();
    }
}
