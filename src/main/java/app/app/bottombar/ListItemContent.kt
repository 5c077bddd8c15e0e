package app.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref

class ListItemContent(
    val fragment: MoreBottomSheetFragment,
    val contentColor: Ref.ObjectRef<Color>,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val borderColor: Ref.ObjectRef<Color>,
    val selectedBorderColor: Color,
    val unselectedBorderColor: Color,
    val tintFilter: Ref.ObjectRef<ColorFilter?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        run {
            // With no selection yet, the item marked as default becomes the selected one
            if (fragment.selectedIndex == -1) {
                if (fragment.moreList!![index].badgeCount == 1) {
                    fragment.selectedIndex = index
                }
            }
            contentColor.element = if (fragment.selectedIndex == index) selectedContentColor else unselectedContentColor
            borderColor.element = if (fragment.selectedIndex == index) selectedBorderColor else unselectedBorderColor
            tintFilter.element = if (fragment.moreList!![index].enabled) {
                val tint = borderColor.element
                ColorFilter.tint(tint)
            } else {
                null
            }
            val emptyModifier = Modifier
            val clickableModifier = emptyModifier.clickable(onClick = SelectTabClickAction(fragment, index)).padding(4.dp)

            Box(clickableModifier, contentAlignment = Alignment.TopStart) {

                val rowModifier = emptyModifier.fillMaxWidth().padding(8.dp)
                val horizontalArrangement = Arrangement.Start
                Row(rowModifier, horizontalArrangement, Alignment.CenterVertically) {
                    val config = fragment.bottomBarValue!!
                    if (config.showIcon) {
                        val iconUrl = fragment.moreList!![index].iconName!!
                        Image(
                            rememberAsyncImagePainter(iconUrl), fragment.moreList!![index].title, Modifier.size(20.dp),
                            colorFilter = tintFilter.element
                        )
                        Spacer(emptyModifier.padding(9.dp))
                    }
                    val titleConfig = fragment.bottomBarValue!!
                    if (titleConfig.showTitle) {
                        val title = fragment.moreList!![index].title.toString()
                        val titleColor = contentColor.element
                        val style = fragment.mediumTextStyle
                        Text(
                            title, color = titleColor, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                            softWrap = false, maxLines = 1, style = style
                        )
                    }
                }
            }
        }
    }
}
