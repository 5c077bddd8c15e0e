package jc;

import java.util.concurrent.Executor;

import qc.f_2;

/** Stand-in for the Crashlytics core: l runs its background work; d is its background start. */
public class w_2 {
    public final Executor l;
    public volatile f_2 settings;

    public w_2(Executor l) {
        this.l = l;
    }

    public Object d(f_2 settings) {
        this.settings = settings;
        return null;
    }
}
