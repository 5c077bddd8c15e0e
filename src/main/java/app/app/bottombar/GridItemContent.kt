package app.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.jvm.internal.Ref

class GridItemContent(
    val contentColor: Ref.ObjectRef<Color>,
    val fragment: MoreBottomSheetFragment,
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
    val shape: Shape,
    val iconSize: Ref.FloatRef,
    val textStyle: Ref.ObjectRef<TextStyle>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        run {
            contentColor.element = if (fragment.selectedIndex == index) selectedContentColor else unselectedContentColor
            borderColor.element = if (fragment.selectedIndex == index) selectedBorderColor else unselectedBorderColor
            iconPainter.element =
                if (fragment.selectedIndex == index) selectedIconPainter ?: unselectedIconPainter else unselectedIconPainter
            tintColor.element = if (fragment.selectedIndex == index) selectedTintColor else unselectedTintColor
            tintFilter.element = if (fragment.moreList!![index].enabled) {
                val tint = tintColor.element
                ColorFilter.tint(tint)
            } else {
                null
            }
            val emptyModifier = Modifier
            val paddedModifier = emptyModifier.padding(8.dp).clipToBounds()
            val thinSize = 1f
            val currentBorderColor = borderColor.element
            val borderedModifier = paddedModifier.border(thinSize.dp, SolidColor(currentBorderColor), shape)
            val painter = iconPainter.element!!
            val clickableModifier = borderedModifier.background(painter, shape).clip(shape)
                .clickable(onClick = SelectTabAction(fragment, index))

            Box(clickableModifier, contentAlignment = Alignment.TopStart) {

                val columnModifier = emptyModifier.fillMaxWidth()
                val columnPadding = 5f
                val paddedColumnModifier = columnModifier.padding(columnPadding.dp)
                val horizontalAlignment = Alignment.CenterHorizontally
                val verticalArrangement = Arrangement.Center
                Column(paddedColumnModifier, verticalArrangement, horizontalAlignment) {
                    val config = fragment.bottomBarValue!!
                    if (config.showIcon) {
                        if (fragment.moreList!![index].iconName != null) {
                            val iconUrl = fragment.moreList!![index].iconName!!
                            // Only remote icons are loaded, local paths are skipped
                            if (!iconUrl.startsWith("/", false)) {
                                val loggedUrl = fragment.moreList!![index].iconName!!
                                val message = "Image Url---- $loggedUrl------"
                                SentryLogcatAdapter.d("Base Library", message)
                                val imageUrl = fragment.moreList!![index].iconName!!
                                Image(
                                    rememberAsyncImagePainter(imageUrl), "",
                                    Modifier.size(iconSize.element.dp).padding(columnPadding.dp),
                                    colorFilter = tintFilter.element
                                )
                                Spacer(emptyModifier.height(6.dp))
                            }
                        }
                    }
                    val titleConfig = fragment.bottomBarValue!!
                    if (titleConfig.showTitle) {
                        val title = fragment.moreList!![index].title.toString()
                        val titleModifier = emptyModifier.padding(thinSize.dp)
                        val titleColor = contentColor.element
                        val style = textStyle.element
                        Text(
                            title, titleModifier, titleColor, textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = style
                        )
                    }
                }
            }
        }
    }
}
