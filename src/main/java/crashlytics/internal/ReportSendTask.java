/*
 * A callable that does nothing unless enabled; when enabled it passes the manager's l.execute a
 * t0_2 wrapping a u_2 built from the manager and report data, with a fresh TaskCompletionSource.
 * Either way call returns null.
 */
package crashlytics.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import jc.t0_2;
import jc.u0_2;
import jc.u_2;
import jc.w_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import qc.f_2;

public final class ReportSendTask implements Callable {

    public final boolean isEnabled;
    public final w_2 reportManager;
    public final f_2 reportData;

    public ReportSendTask(boolean enabled, w_2 reportManager, f_2 reportData) {
        this.isEnabled = enabled;
        this.reportManager = reportManager;
        this.reportData = reportData;
    }

    @Override
    public final Object call() {
        if (isEnabled) {

            w_2 reportManager = this.reportManager;
            // Reads the field only so that its class is initialized.
            ExecutorService executor = u0_2.a;
            // The work is only queued, so call returns before it runs.
            reportManager.l.execute(new t0_2(new u_2(reportManager, reportData), new TaskCompletionSource<>()));
            return null;
        }
        return null;
    }
}
