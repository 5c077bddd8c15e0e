package app.tasks;

import io.sentry.q0_2;

import java.io.Closeable;

/* Stand-in for the two span-finishing steps of Sentry's ActivityLifecycleIntegration that the real jar
   keeps private, for tasks/CallbackTask (t) and tasks/LifecycleTask (A). */
public class ActivityLifecycleIntegration implements Closeable {

    /** finishExceededTtfdSpan: a full-display span still open when time runs out ends with the first display. */
    public static void t(q0_2 ttfdSpan, q0_2 ttidSpan) {
        if (ttfdSpan == null || ttfdSpan.isFinished()) {
            return;
        }
        ttfdSpan.description = ttfdSpan.description + " - Deadline Exceeded";
        Long end = ttidSpan != null ? ttidSpan.finishDate : null;
        ttfdSpan.finish("deadline_exceeded", end != null ? end : ttfdSpan.startDate);
    }

    /** onFirstFrameDrawn: ends the initial-display span now; a full-display span that ended earlier is moved to now. */
    public void A(q0_2 ttfdSpan, q0_2 ttidSpan) {
        long now = System.nanoTime();
        if (ttidSpan == null) {
            return;
        }
        if (ttfdSpan != null && ttfdSpan.isFinished()) {
            ttfdSpan.finishDate = now;
        }
        ttidSpan.finish("ok", now);
    }

    @Override
    public void close() {
    }
}
