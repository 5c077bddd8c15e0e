package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag holder, for AndroidCompatUtils: x.a() is the flags, d() a flag's default value. */
public final class sb_2 {
    public static final sb_2 x = new sb_2(Boolean.TRUE);

    private final Object value;

    public sb_2(Object value) {
        this.value = value;
    }

    public sb_2 a() {
        return this;
    }

    public Object d() {
        return value;
    }
}
