package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag holder: x.a() is the flags, H() and i() two flags' defaults. */
public final class oa_2 {
    public static final oa_2 x = new oa_2(Boolean.TRUE, Boolean.FALSE);

    private final Object first;
    private final Object second;

    public oa_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public oa_2 a() {
        return this;
    }

    public Object H() {
        return first;
    }

    public Object i() {
        return second;
    }
}
