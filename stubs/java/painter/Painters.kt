/*
 * Calls Coil's rememberAsyncImagePainter with filter quality given as an index 0 to 3 (None, Low,
 * Medium, High); others throw.
 */
package painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

// Coil's AsyncImagePainter and rememberAsyncImagePainter under the names ColorUtils uses.

typealias AsyncImagePainter = coil.compose.AsyncImagePainter

object ImagePainters {
    /** rememberAsyncImagePainter called with the wrapped composer, as compiled composable code calls it. */
    fun remember(
        model: Any?,
        imageLoader: ImageLoader,
        transform: (coil.compose.AsyncImagePainter.State) -> coil.compose.AsyncImagePainter.State,
        onState: ((coil.compose.AsyncImagePainter.State) -> Unit)?,
        contentScale: ContentScale,
        filterQuality: Int,
        composer: runtime.Composer,
    ): AsyncImagePainter {
        val quality = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)[filterQuality]
        val content: @Composable () -> AsyncImagePainter = { rememberAsyncImagePainter(model, imageLoader, transform, onState, contentScale, quality) }
        @Suppress("UNCHECKED_CAST")
        return (content as (androidx.compose.runtime.Composer, Int) -> AsyncImagePainter)(composer.composer, 0)
    }
}
