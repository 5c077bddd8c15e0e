package com.google.android.gms.internal.measurement;

/** Stand-in for a scope of the measurement SDK's event-edit script; b evaluates a value in it. */
public class d4_2 {
    public p_2 b(p_2 value) {
        return value;
    }
}
