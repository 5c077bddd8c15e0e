package io.sentry;

/* Stand-in for Sentry's ISpan under its shrunk name, for tasks/CallbackTask and tasks/LifecycleTask
   (through the ActivityLifecycleIntegration stand-in): a span with a start, an end and a status. */
public class q0_2 {
    public final long startDate = System.nanoTime();
    public Long finishDate;
    public String status;
    public String description;

    public q0_2(String description) {
        this.description = description;
    }

    public boolean isFinished() {
        return finishDate != null;
    }

    public void finish(String status, long date) {
        if (!isFinished()) {
            this.status = status;
            this.finishDate = date;
        }
    }
}
