package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the result of the measurement SDK's event-edit script: original a, current b, created c. */
public final class c_2 {
    public b_2 a;
    public b_2 b;
    public final List<b_2> c = new ArrayList<>();
}
