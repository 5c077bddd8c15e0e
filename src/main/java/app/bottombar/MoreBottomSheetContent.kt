package app.bottombar

import android.graphics.Color
import android.util.Log
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.gradient.ColorHelper
import app.gradient.GradientUtils

import kotlin.jvm.internal.Ref

class MoreBottomSheetContent(
    val fragment: MoreBottomSheetFragment,
) {

    @Composable
    operator fun invoke() {
        run {

            fragment.moreProvider?.let { provider ->
                fragment.moreList = provider.getMoreList()
                val moreBottomBar = fragment.moreProvider!!.getMoreBottomBar()
                fragment.bottomBarValue = moreBottomBar
                if (moreBottomBar?.moreViewBackgroundColor != null) {
                    Log.i("Base Library", "Inside View ------- bottomBarValue?.moreViewBackgroundColor")
                    val languageRoot: View = fragment.languageRoot!!
                    languageRoot.setBackgroundColor(
                        ColorHelper.getFirstColor(fragment.bottomBarValue?.moreViewBackgroundColor!!)
                    )
                }

                val labelGradient = GradientUtils.buildBrush(fragment.bottomBarValue?.labelGradient!!)
                val iconBrush = GradientUtils.buildBrush(fragment.bottomBarValue?.iconGradient!!)
                val iconColor = GradientUtils.stopToColor(fragment.bottomBarValue?.iconColor!!)
                val iconTint = GradientUtils.stopToColor(fragment.bottomBarValue?.iconTint!!)

                val unSelectedLabelColor = GradientUtils.stopToColor(fragment.bottomBarValue?.unSelectedLabelColor!!)
                val selectedColorRef = Ref.ObjectRef<ColorFilter?>()
                val labelColor = GradientUtils.stopToColor(fragment.bottomBarValue?.labelColor!!)
                val unSelectedIconColor = GradientUtils.stopToColor(fragment.bottomBarValue?.unSelectedIconColor!!)
                val selectedIconColor = GradientUtils.stopToColor(fragment.bottomBarValue?.selectedIconColor!!)
                val selectedIconBrush = GradientUtils.buildBrush(fragment.bottomBarValue?.selectedIconGradient!!)

                val selectedBrushRef = Ref.ObjectRef<Brush?>()
                val gridColorRef = Ref.ObjectRef<androidx.compose.ui.graphics.Color>()
                val itemColorRef = Ref.ObjectRef<androidx.compose.ui.graphics.Color>()
                val textColorRef = Ref.ObjectRef<androidx.compose.ui.graphics.Color>()

                textColorRef.element = labelColor

                val gridColumns = fragment.bottomBarValue?.gridColumns ?: 2
                val colorDivider = androidx.compose.ui.graphics.Color(Color.parseColor("#e4e4e4"))
                val modifier = Modifier
                val sizeDefaultDp = 15f
                val zeroDp = 0f

                // Top corners rounded, bottom corners square
                val topRoundedShape = RoundedCornerShape(
                    CornerSize(sizeDefaultDp.dp),
                    CornerSize(sizeDefaultDp.dp),
                    CornerSize(zeroDp.dp),
                    CornerSize(zeroDp.dp)
                )

                var textMoreSearch = modifier.clip(topRoundedShape)
                textMoreSearch = textMoreSearch.background(labelGradient!!)

                Box(textMoreSearch, contentAlignment = Alignment.TopStart) {
                    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        var sliceModifier = modifier.padding(20.dp, 10.dp, 8.dp, 8.dp).width(40.dp)
                        sliceModifier = sliceModifier.height(4.dp)

                        val selectedAlignment = Alignment.CenterHorizontally
                        sliceModifier = sliceModifier.align(selectedAlignment)

                        sliceModifier = sliceModifier.clip(RoundedCornerShape(7.dp)).background(colorDivider, RectangleShape)

                        Box(sliceModifier, contentAlignment = Alignment.TopStart) {
                            val sampleModifier = modifier.padding(4.dp)

                            Text(
                                "Sample",
                                sampleModifier,
                                textColorRef.element,
                            )
                        }

                        if (fragment.bottomBarValue?.isGrid!!) {
                            val textStyleRef = Ref.ObjectRef<TextStyle>()
                            textStyleRef.element = fragment.captionTextStyle
                            val itemSizeRef = Ref.FloatRef()
                            itemSizeRef.element = 32f
                            if (gridColumns != 2) {
                                if (gridColumns == 3) {
                                    textStyleRef.element = fragment.mediumTextStyle
                                    itemSizeRef.element = 35f
                                }
                            } else {
                                textStyleRef.element = fragment.headingTextStyle
                                itemSizeRef.element = 37f
                            }

                            val more_grid_padding = if (
                                fragment.moreList!!.size > 15 && gridColumns == 3) {
                                50.0f
                            } else if (fragment.moreList!!.size > 6 && gridColumns == 2) {
                                50.0f
                            } else {
                                10.0f
                            }

                            val columns = GridCells.Fixed(gridColumns)
                            val contentPadding = PaddingValues(
                                0.dp, 0.dp, 0.dp, more_grid_padding.dp
                            )

                            val innerPadding = 8f
                            val paddedModifier = modifier.padding(
                                innerPadding.dp, innerPadding.dp, innerPadding.dp, 0.dp
                            )

                            val gridModifier = paddedModifier.wrapContentHeight(Alignment.CenterVertically)

                            val content = GridContentBuilder(
                                fragment,
                                textColorRef,
                                labelColor,
                                unSelectedLabelColor,
                                gridColorRef,
                                selectedIconColor,
                                iconColor,
                                selectedBrushRef,
                                selectedIconBrush,
                                iconBrush,
                                itemColorRef,
                                iconTint,
                                unSelectedIconColor,
                                selectedColorRef,
                                itemSizeRef,
                                textStyleRef
                            )

                            LazyVerticalGrid(
                                columns,
                                gridModifier,
                                contentPadding = contentPadding,
                                content = content,
                            )
                        } else {
                            val more_grid_padding = if (fragment.moreList!!.size > 15) {
                                50.0f
                            } else {
                                10.0f
                            }

                            val modifier8 = modifier.padding(
                                8.dp,
                                8.dp,
                                8.dp,
                                0.dp
                            )

                            val contentPadding = PaddingValues(
                                0.dp, 0.dp, 0.dp, more_grid_padding.dp
                            )

                            val centerAlignment = Alignment.CenterVertically
                            val arrangement = Arrangement.spacedBy(2.dp, centerAlignment)

                            val content = ListContentBuilder(
                                fragment,
                                textColorRef,
                                labelColor,
                                unSelectedLabelColor,
                                itemColorRef,
                                iconTint,
                                unSelectedIconColor,
                                selectedColorRef
                            )

                            LazyColumn(
                                modifier8,
                                contentPadding = contentPadding,
                                verticalArrangement = arrangement,
                                content = content,
                            )
                        }
                    }
                }
            }
        }
    }
}
