// Stand-in for Compose's size modifiers (fillMaxWidth, size, height), under their shrunk name, for GridItemContent and ListItemContent.
package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object n0_2 {
    fun b(modifier: Modifier) = modifier.fillMaxWidth()
    fun e(size: Float) = Modifier.size(size.dp)
    fun d(modifier: Modifier, height: Float) = modifier.height(height.dp)
}
