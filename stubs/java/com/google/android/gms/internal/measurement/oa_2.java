package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag holder: x.a() is the flags, H(), i() and G() three flags' defaults, h() a numeric flag's. */
public final class oa_2 {
    public static final oa_2 x = new oa_2(Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, 100L);

    private final Object first;
    private final Object second;
    private final Object third;
    private final Long number;

    public oa_2(Object first, Object second, Object third, Long number) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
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

    public Object G() {
        return third;
    }

    public Long h() {
        return number;
    }
}
