package com.google.android.gms.internal.measurement;

import java.util.Map;

/**
 * Stand-in for the measurement SDK's event-edit runtime. Its script here is a table from event name
 * to new name; an event named in it is renamed. b says whether the script ran.
 */
public class u0_2 {
    public final c_2 c = new c_2();
    private final Map<String, String> renames;

    public u0_2(Map<String, String> renames) {
        this.renames = renames;
    }

    public boolean b(b_2 event) throws p1_2 {
        if (event.a.isEmpty()) {
            throw new p1_2("Event has no name");
        }
        c.a = event;
        c.b = event;
        c.c.clear();
        String name = renames.get(event.a);
        if (name == null) {
            return false;
        }
        c.b = new b_2(name, event.timestamp, event.params);
        return true;
    }
}
