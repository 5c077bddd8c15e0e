// Stand-in for Compose's RoundedCornerShape, CornerSize and CircleShape, under their shrunk names, for MoreBottomSheetContent and GridContentBuilder.
package f0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun e_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

fun c_2(size: Float) = CornerSize(size.dp)

object f_2 {
    val a: Shape = CircleShape
    fun a(percent: Int) = RoundedCornerShape(percent)
    fun a(size: Float) = RoundedCornerShape(size.dp)
}
