// Stand-in for Compose's layout helpers (size modifiers, ColumnScope.align, PaddingValues, Arrangement, Alignment.Vertical), under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object n0_2 {
    fun f(modifier: Modifier, width: Float) = modifier.width(width.dp)
    fun d(modifier: Modifier, height: Float) = modifier.height(height.dp)
    val c = Modifier.wrapContentHeight(Alignment.CenterVertically)
    val d = Modifier.wrapContentHeight(Alignment.Top)
    fun a(align: Alignment.Vertical, unbounded: Boolean) = Modifier.wrapContentHeight(align, unbounded)
}

/**
 * Compose's ColumnScope.align chains the align element onto its receiver modifier, but this stub
 * has no receiver and returns only the bare element.
 */
fun t_2(alignment: Alignment.Horizontal): Modifier = o_2.align(alignment)

fun z_2(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

object d_2 {
    val a = Arrangement.Start
    val b = Arrangement.Top
    val d = Arrangement.Center
    fun g_2(space: Float, alignment: Alignment.Vertical) = Arrangement.spacedBy(space.dp, alignment)
}

object e_2 {
    val w = Alignment.CenterVertically
}
