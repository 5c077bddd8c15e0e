package runtime

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * Stand-in for Compose's Composer under the name ColorUtils uses: it hands each call on to the real
 * composer it wraps (consume is internal Compose API to Kotlin callers).
 */
class Composer(val composer: androidx.compose.runtime.Composer) {
    fun startReplaceableGroup(key: Int) = composer.startReplaceableGroup(key)

    fun endReplaceableGroup() = composer.endReplaceableGroup()

    @OptIn(InternalComposeApi::class)
    fun <T> consume(key: CompositionLocal<T>): T = composer.consume(key)
}
