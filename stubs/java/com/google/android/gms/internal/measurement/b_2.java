package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for an event of the measurement SDK's event-edit script: name a, time and parameters. */
public final class b_2 {
    public final String a;
    public final long timestamp;
    public final Map<String, Object> params;

    public b_2(String a, long timestamp, Map<String, Object> params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = new HashMap<>(params);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a.equals(a) && ((b_2) other).timestamp == timestamp
                && ((b_2) other).params.equals(params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, timestamp, params);
    }
}
