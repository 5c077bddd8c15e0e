package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for a function value of the measurement SDK's event-edit script interpreter. */
public abstract class j_2 extends p_2 {
    public j_2(String name) {
        super(name);
    }

    public abstract p_2 a(d4_2 scope, List<p_2> args);
}
