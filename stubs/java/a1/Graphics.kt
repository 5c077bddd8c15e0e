// Stand-in for Compose's ColorFilter, Color(Int) and RectangleShape, under their shrunk names, for MoreBottomSheetContent.
package a1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

typealias w1 = app.compat.w1?

object x1_2 {
    fun c(color: Int) = Color(color).value.toLong()
}

object j2_2 {
    val a = RectangleShape
}
