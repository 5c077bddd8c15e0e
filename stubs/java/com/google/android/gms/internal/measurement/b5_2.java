package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for the argument checks of the measurement SDK's event-edit script interpreter. */
public final class b5_2 {
    private b5_2() {}

    public static void h(int count, String name, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name, count, args.size()));
        }
    }
}
