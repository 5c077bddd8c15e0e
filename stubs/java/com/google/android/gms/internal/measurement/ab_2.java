package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK flag holder, under its shrunk name, for androidx/activity/p_2.kt: x.w.a() is the flags. */
public final class ab_2 {
    public static final ab_2 x = new ab_2();

    public final bb_2 w = new bb_2(Boolean.FALSE);
}
