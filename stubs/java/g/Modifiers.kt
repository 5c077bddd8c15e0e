// Stand-in for Compose's Updater.set, clip/clipToBounds and padding, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package g

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.util.ComposeUpdaters

object c_2 {
    fun <T, V> h(composer: Composer, value: V, block: T.(V) -> Unit) = ComposeUpdaters.set(composer, value, block)
}

object d_2 {
    fun c(modifier: Modifier) = modifier.clipToBounds()
    fun d(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}

object f_2 {
    fun G(modifier: Modifier, all: Float) = modifier.padding(all.dp)
    fun H(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
