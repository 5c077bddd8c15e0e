package com.google.android.gms.internal.measurement;

/** Stand-in for a value of the measurement SDK's event-edit script interpreter; g() is its text. */
public class p_2 {
    public static final p_2 g_4 = new p_2("true");
    public static final p_2 h = new p_2("false");

    private final String text;

    public p_2(String text) {
        this.text = text;
    }

    public String g() {
        return text;
    }
}
