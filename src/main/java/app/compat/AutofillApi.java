/*
 * Marks a view as important for autofill, always at the "yes" level.
 */
package app.compat;

import android.view.View;

public final class AutofillApi {
    public static void setImportantForAutofill(View v) {
        v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
