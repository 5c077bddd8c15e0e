package com.onesignal.core.internal.application.impl;

import android.app.Activity;

import app.tasks.CallbackTask;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for OneSignal's ApplicationService under its shrunk name, for tasks/CallbackTask kind 1:
   b(self, runnable, this$0) is the decorViewReady step, which runs the runnable once the current
   activity's window is attached, and otherwise waits for the next activity. */
public final class b_2 {
    public Activity current;
    final List<Runnable> waiting = new ArrayList<>();

    public static void b(b_2 self, Runnable runnable, b_2 this$0) {
        Activity activity = this$0.current;
        if (activity != null && activity.getWindow().getDecorView().isAttachedToWindow()) {
            runnable.run();
        } else {
            self.waiting.add(runnable);
        }
    }

    /** onActivityAvailable: the new activity takes the waiting runnables through decorViewReady again. */
    public void onActivityAvailable(Activity activity) {
        current = activity;
        List<Runnable> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable runnable : ready) {
            new CallbackTask(this, runnable, this, 1).run();
        }
    }
}
