/*
 * Holds unrelated helpers: a code check that allows only 1 or 2, a Compose updater setup, and a
 * test of whether a cursor has any rows.
 */
package app.util;

import android.database.Cursor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowCountPredicate {
    /**
     * Returns 1 or 2 unchanged; any other value, including 0, reaches throw null, which raises
     * NullPointerException.
     */
    public static int checkedValue(int arg) {
        switch (arg) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

    public static SkippableUpdater<ComposeUiNode> createHolder(Composer source, ViewConfiguration platformValue, Function2<ComposeUiNode, ViewConfiguration, Unit> action, Composer target) {
        // Applies the setter to source before enableReusing, and builds the returned updater from
        // target rather than source.
        ComposeUpdaters.set(source, platformValue, action);
        source.enableReusing();
        return (SkippableUpdater<ComposeUiNode>) ComposeUpdaters.skippable(target);
    }

    /**
     * Returns a boxed Boolean: true when the cursor has at least one row, false for an empty
     * cursor; obj must be a Cursor or the cast throws.
     */
    public Object apply(Object obj) {
        return ((Cursor) obj).getCount() > 0;
    }
}
