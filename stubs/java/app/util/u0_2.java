// Stand-in for Compose's Spacer, under its shrunk name, for GridItemContent and ListItemContent.
package app.util;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class u0_2 {
    public static void c(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
