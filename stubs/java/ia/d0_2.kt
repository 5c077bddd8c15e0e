// Stand-in for Compose's background modifiers and Coil's rememberAsyncImagePainter, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package ia

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

object d0_2 {
    // Bit 2 of mask: the shape takes its default (the alpha always does here).
    fun e(modifier: Modifier, brush: Any, shape: Shape?, mask: Int) =
        modifier.background(brush as Brush, if (mask and 2 != 0) RectangleShape else shape!!, 1.0f)

    fun f(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)

    @Suppress("UNCHECKED_CAST")
    fun w(model: Any?, composer: Composer): Painter {
        val painter: @Composable () -> Painter = { rememberAsyncImagePainter(model) }
        return (painter as (Composer, Int) -> Painter)(composer, 0)
    }
}
