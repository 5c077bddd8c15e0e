/*
 * Paints its colours from the top edge to the bottom edge of whatever size it is drawn at.
 */
package app.brush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** A top-to-bottom linear gradient over the drawn area. */
class GradientBrush(
    val colors: List<Color>,
    val stops: List<Float>,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader =
        LinearGradientShader(Offset.Zero, Offset(0f, size.height), colors, stops.takeIf { it.size == colors.size })
}
