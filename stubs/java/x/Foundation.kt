// Stand-in for Compose's clickable and border, under their shrunk names, for GridItemContent and ListItemContent.
package x

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object t_2 {
    fun c(modifier: Modifier, onClick: () -> Unit) = modifier.clickable(onClick = onClick)
}

fun k_2(width: Float, brush: Brush, shape: Shape) = Modifier.border(width.dp, brush, shape)
