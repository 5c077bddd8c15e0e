// Stand-in for Compose's Composer, Applier and SkippableUpdater, under their shrunk names, for MoreBottomSheetContent, GridItemContent and ListItemContent.
package k0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

typealias i_2 = Composer
typealias d_2<N> = Applier<N>
typealias p2_2<T> = SkippableUpdater<T>

fun p2_2(composer: Composer): Any = SkippableUpdater<Any>(composer)
