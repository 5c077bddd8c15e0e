/*
 * Builds a linear gradient shader whose axis runs through the centre of the drawn area at the
 * given angle, long enough to reach the area's far corners.
 */
package app.brush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** A linear gradient through the centre of the drawn area at [angle] degrees (0 = left to right). */
class AngledGradientBrush(
    val colors: List<Color>,
    val stops: List<Float>,
    val angle: Float,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val rad = Math.toRadians(angle.toDouble())
        val dx = cos(rad).toFloat()
        val dy = sin(rad).toFloat()
        // Half the rectangle's extent along the gradient direction. At angle 0, dx is 1, so half
        // is width/2 and the gradient runs from (0, h/2) to (w, h/2).
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(
            Offset(center.x - dx * half, center.y - dy * half),
            Offset(center.x + dx * half, center.y + dy * half),
            colors,
            stops.takeIf { it.size == colors.size },
        )
    }
}
