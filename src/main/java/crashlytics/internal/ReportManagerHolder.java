/*
 * Accepts a report manager in its constructor but keeps nothing.
 */
package crashlytics.internal;

import jc.w_2;

public final class ReportManagerHolder {

    public ReportManagerHolder(w_2 reportManager) {}
}
