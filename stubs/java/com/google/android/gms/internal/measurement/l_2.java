package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an object value of the measurement SDK's event-edit script interpreter. */
public class l_2 extends p_2 {
    private final Map<String, p_2> members = new HashMap<>();

    public l_2(Map<String, p_2> members) {
        super("[object Object]");
        this.members.putAll(members);
    }

    public boolean l(String name) {
        return members.containsKey(name);
    }

    public p_2 t(String name) {
        return members.get(name);
    }
}
