package foundation

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

/**
 * Stand-in for Compose foundation's BackgroundElement (private there), for ColorUtils: the
 * background of a colour, or of a brush at an alpha, in a shape, through Modifier.background.
 * Neither draws nothing.
 */
fun BackgroundElement(color: SolidColor? = null, brush: Brush? = null, alpha: Float = 1.0f, shape: Shape): Modifier =
    when {
        color != null -> Modifier.background(color.value, shape)
        brush != null -> Modifier.background(brush, shape, alpha)
        else -> Modifier
    }
