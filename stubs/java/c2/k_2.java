// Stand-in for Compose's invalidApplier, under its shrunk name, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package c2;

import androidx.compose.runtime.ComposablesKt;

public final class k_2 {
    public static void l() {
        ComposablesKt.invalidApplier();
    }
}
