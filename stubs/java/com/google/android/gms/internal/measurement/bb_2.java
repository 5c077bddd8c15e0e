package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flags object, under its shrunk name, for androidx/activity/p_2.kt: a() is the flags, b() a flag's default value. */
public final class bb_2 {
    private final Object value;

    public bb_2(Object value) {
        this.value = value;
    }

    public bb_2 a() {
        return this;
    }

    public Object b() {
        return value;
    }
}
