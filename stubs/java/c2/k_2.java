// Stand-in for Compose's invalidApplier (for MoreBottomSheetContent, GridItemContent and ListItemContent) and kotlinx.coroutines' JobSupport constants (for androidx/activity/p_2.kt), under their shrunk names.
package c2;

import androidx.compose.runtime.ComposablesKt;

public final class k_2 {
    /** What kotlinx.coroutines.internal.r_2.X gives while the coroutine still waits for its children. */
    public static final Object x = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    public static void l() {
        ComposablesKt.invalidApplier();
    }

    /** The state as the caller sees it; r_2.X never boxes a state, so it is passed on as it is. */
    public static Object p(Object state) {
        return state;
    }
}
