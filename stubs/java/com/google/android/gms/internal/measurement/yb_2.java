package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag holder: x.a() is the flags, b() a flag's default value. */
public final class yb_2 {
    public static final yb_2 x = new yb_2(Boolean.FALSE);

    private final Object value;

    public yb_2(Object value) {
        this.value = value;
    }

    public yb_2 a() {
        return this;
    }

    public Object b() {
        return value;
    }
}
