// Stand-in for Compose UI's materializerOf (the layout's modifier materializer), under its shrunk name, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package n1;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;

public final class o_2 {
    public static ComposableLambda a(Modifier modifier) {
        return (ComposableLambda) (Object) LayoutKt.materializerOf(modifier);
    }
}
