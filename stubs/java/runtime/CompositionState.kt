package runtime

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Stand-in for a shrunk Compose read in ColorUtils.rememberImagePainter: the default filter quality (Low, the 1 it passes on). */
object CompositionState {
    val defaultState = DrawScope.DefaultFilterQuality
}
