// Stand-in for the outlined "set the view configuration, enable reusing, SkippableUpdater" step of Compose's Layout, under its shrunk name, for GridItemContent and ListItemContent.
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.functions.Function2;

public final class t0_2 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object b(Composer composer, ViewConfiguration value, Function2 setter, Composer target) {
        return RowCountPredicate.createHolder(composer, value, setter, target);
    }
}
