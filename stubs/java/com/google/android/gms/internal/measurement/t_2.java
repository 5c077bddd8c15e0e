package com.google.android.gms.internal.measurement;

/** Stand-in for a call of the measurement SDK's event-edit script: w names the function. */
public class t_2 {
    public final String w;

    public t_2(String w) {
        this.w = w;
    }
}
