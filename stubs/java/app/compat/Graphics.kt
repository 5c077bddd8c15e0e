// Stand-in for Compose's graphics types and helpers (Brush, ShaderBrush, Shape, SolidColor, RectangleShape, ColorFilter, Color/toArgb, Font, the blend-mode colour filter and PorterDuff mode), under their shrunk names, for GridContentBuilder, GridItemContent, ListItemContent and MoreBottomSheetFragment; and Brush, Shape, RectangleShape and SolidColor under the names ColorUtils uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

// The callers hold brushes in a Ref.ObjectRef<Any?>.
typealias n1_2 = Any
typealias m2_2 = androidx.compose.ui.graphics.Brush
typealias o2_2 = androidx.compose.ui.graphics.Shape
typealias w1 = ColorFilter

fun w1(filter: android.graphics.ColorFilter?): w1 = filter!!.asComposeColorFilter()

fun r2_2(color: Long) = SolidColor(Color(color.toULong()))

object j2_2 {
    val a = RectangleShape
}

object x1_2 {
    fun k(color: Long) = Color(color.toULong()).toArgb()
    fun e(resId: Int, weight: FontWeight) = Font(resId, weight)
}

class l1_2 {
    fun a(color: Long, mode: Int): android.graphics.ColorFilter =
        ColorFilter.tint(Color(color.toULong()), BlendMode(mode)).asAndroidColorFilter()

    companion object {
        @JvmField val a = l1_2()
    }
}

// BlendMode's constructor and toPorterDuffMode are internal to Compose.
object d0_2 {
    fun b(mode: Int) = BlendMode(mode).toPorterDuffMode()
}

typealias Brush = androidx.compose.ui.graphics.Brush

typealias Shape = androidx.compose.ui.graphics.Shape

object Shapes {
    val rectangle: Shape = RectangleShape
}

/** A solid brush of a packed Compose colour (Color's ULong bits, as a Long). */
fun SolidColor(color: Long) = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
