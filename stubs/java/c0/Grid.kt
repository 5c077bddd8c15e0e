// Stand-in for Compose's lazy grid types (GridCells.Fixed, LazyGridScope, LazyGridItemScope, the default content type), under their shrunk names, for MoreBottomSheetContent, GridContentBuilder and GridItemContent.
package c0

import androidx.compose.foundation.lazy.grid.GridCells

object b_2 {
    fun a_2(count: Int) = GridCells.Fixed(count)
}

typealias r0_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
typealias a0_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope

object q0_2 {
    val w: (Int) -> Any? = { null }
}
