package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

/** Compose's node updaters are value classes whose JVM names Java can't spell; Java reaches them here. */
object ComposeUpdaters {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> skippable(composer: Composer): Any = SkippableUpdater<T>(composer)
}
