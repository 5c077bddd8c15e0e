package app.bottombar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import kotlin.jvm.internal.Ref

class ListContentBuilder(
    val fragment: MoreBottomSheetFragment,
    val contentColor: Ref.ObjectRef<Color>,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val borderColor: Ref.ObjectRef<Color>,
    val selectedBorderColor: Color,
    val unselectedBorderColor: Color,
    val tintFilter: Ref.ObjectRef<ColorFilter?>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        val moreList = fragment.moreList!!
        val size = moreList.size
        val itemContent =
            ListItemContent(
                fragment, contentColor, selectedContentColor, unselectedContentColor, borderColor,
                selectedBorderColor, unselectedBorderColor, tintFilter
            )
        scope.items(size, null, { null }) { index -> itemContent(this, index) }
    }
}
