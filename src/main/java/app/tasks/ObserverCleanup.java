/*
 * Runnable whose kind picks one of two teardown paths. Kind 0 looks up, through j.h, the wrapper
 * for the client's observer in the invalidation tracker and decrements the per-table counts for
 * that wrapper's table ids. When any count falls from 1 to 0, it marks the counts as changed and,
 * if the database handle's k() is true, passes g().R() to the tracker's d method. Any other kind
 * walks the frame-metrics aggregator's activity list and detaches the listener d from each
 * activity that is still reachable.
 */
package app.tasks;

import ah.r_2;

import android.app.Activity;


import app.tasks.i_2;
import app.tasks.m_2;
import app.tasks.w_2;

import io.sentry.android.core.e_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import oh.n_2;

public final class ObserverCleanup implements Runnable {

    public final int kind;
    public final Object owner;

    public ObserverCleanup(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int changed;
        switch (this.kind) {
            case 0:
                m_2 this$0 = (m_2) this.owner;
                n_2.f(this$0, "this$0");
                i_2 invalidationTracker = this$0.b;
                i_2.c_2 observer = this$0.e;
                if (observer != null) {
                    invalidationTracker.getClass();
                    i_2.d_2 observerWrapper;
                    synchronized (invalidationTracker.j) {
                        // The lookup runs while holding j's monitor; a null result means no
                        // wrapper is held for this observer, and run returns without touching any
                        // count.
                        observerWrapper = invalidationTracker.j.h(observer);
                    }
                    if (observerWrapper != null) {
                        i_2.b_2 tableCounts = invalidationTracker.i;
                        int[] tableIds = observerWrapper.b;
                        // The ids are copied first, so the loop reads its own array rather than
                        // the wrapper's b.
                        int[] copy = Arrays.copyOf(tableIds, tableIds.length);
                        tableCounts.getClass();
                        n_2.f(copy, "tableIds");
                        synchronized (tableCounts) {
                            changed = 0;
                            for (int tableId : copy) {
                                long[] counts = tableCounts.a;
                                // Each id indexes the counts array a directly. For example, a
                                // count of 1 becomes 0 and sets both d and changed, while a count
                                // of 3 becomes 2 and sets neither.
                                long count = counts[tableId];
                                counts[tableId] = count - 1;
                                if (count == 1) {
                                    tableCounts.d = true;
                                    changed = 1;
                                }
                            }
                            r_2 unit = r_2.a;
                        }
                        // Only a count that reached zero leads on to the database step, and that
                        // step runs only when databaseHandle.k() is true.
                        if (changed != 0) {
                            w_2 databaseHandle = invalidationTracker.a;
                            if (databaseHandle.k()) {
                                invalidationTracker.d(databaseHandle.g().R());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                n_2.m("observer");
                throw null;
            default:
                // The aggregator state comes from owner.a.a; c holds weak references to
                // activities, and d is the listener registered on their windows.
                FrameMetricsAggregator.a_2 metrics = ((e_2) this.owner).a.a;
                ArrayList<WeakReference<Activity>> activities = metrics.c;
                int size = activities.size();
                // walk backwards so removing entries keeps the remaining indices valid
                while (--size >= 0) {
                    Reference reference = activities.get(size);
                    Activity activity = (Activity) reference.get();
                    // Entries whose referent is null are left in the list; only activities that
                    // are still reachable are detached and removed.
                    if (reference.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(metrics.d);
                        activities.remove(size);
                    }
                }
                return;
        }
    }
}
