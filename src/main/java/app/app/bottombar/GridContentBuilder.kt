package app.bottombar

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref
import menu.ShapeValue

class GridContentBuilder(
    val fragment: MoreBottomSheetFragment,
    val contentColor: Ref.ObjectRef<Color>,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val borderColor: Ref.ObjectRef<Color>,
    val selectedBorderColor: Color,
    val unselectedBorderColor: Color,
    val iconPainter: Ref.ObjectRef<Brush?>,
    val selectedIconPainter: Brush?,
    val unselectedIconPainter: Brush?,
    val tintColor: Ref.ObjectRef<Color>,
    val selectedTintColor: Color,
    val unselectedTintColor: Color,
    val tintFilter: Ref.ObjectRef<ColorFilter?>,
    val iconSize: Ref.FloatRef,
    val textStyle: Ref.ObjectRef<TextStyle>,
) : (LazyGridScope) -> Unit {
    override operator fun invoke(scope: LazyGridScope) {
        val shape: Shape = when (fragment.bottomBarValue?.tileShape) {
            ShapeValue.ROUNDED -> RoundedCornerShape(20)
            ShapeValue.SQUARE -> RectangleShape
            else -> CircleShape
        }
        val message = "Tile Shape---- $shape------"
        SentryLogcatAdapter.d("Base Library", message)
        val moreList = fragment.moreList!!
        val size = moreList.size
        val itemContent =
            GridItemContent(
                contentColor, fragment, selectedContentColor, unselectedContentColor, borderColor,
                selectedBorderColor, unselectedBorderColor, iconPainter, selectedIconPainter, unselectedIconPainter,
                tintColor, selectedTintColor, unselectedTintColor, tintFilter, shape, iconSize, textStyle
            )
        scope.items(size, null, null, { null }) { index -> itemContent(this, index) }
    }
}
