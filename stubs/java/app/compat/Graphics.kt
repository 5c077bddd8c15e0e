package app.compat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

// Compose graphics' Brush, Shape, RectangleShape and SolidColor under the names ColorUtils uses.

typealias Brush = androidx.compose.ui.graphics.Brush

typealias Shape = androidx.compose.ui.graphics.Shape

object Shapes {
    val rectangle: Shape = RectangleShape
}

/** A solid brush of a packed Compose colour (Color's ULong bits, as a Long). */
fun SolidColor(color: Long) = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
