// Stand-in for Compose's columnMeasurePolicy and ColumnScope.align's element, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package a0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class o_2 {
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
    }

    static Modifier align(Alignment.Horizontal alignment) {
        return new HorizontalAlignElement(alignment);
    }
}
