package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's event-edit script error. */
public class p1_2 extends Exception {
    public p1_2(String message) {
        super(message);
    }
}
