/*
 * Converts color descriptions from the tile model into Compose colors and brushes, and lays out
 * children in wrapping rows. `buildBrush` and `setGradientContent` share one path: strip the "%"
 * from each location, scale each 0–1 alpha to 0–255 and merge it into the parsed hex color. Each
 * location then becomes a 0–1 fraction, and the results feed `AngledGradientBrush` or
 * `GradientBrush`. `setGradientContent` draws the result into a `ComposeView` as a rounded box.
 * `FlowLayout` hands measuring to `FlowMeasurePolicy`, which groups measured children into
 * `MeasuredRow` entries before placing them row by row.
 */
package app.gradient

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush as ComposeBrush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import app.brush.AngledGradientBrush
import app.brush.GradientBrush
import app.tiles.ColorSpec
import app.tiles.ColorValue
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.math.roundToInt

object GradientUtils {

    /**
     * Returns null when `colors` is null or when any parse step throws, so callers must handle a
     * missing brush.
     */
    fun buildBrush(colorValue: ColorValue): ComposeBrush? {

        try {
            if (colorValue.colors != null) {
                val angle = colorValue.angle
                val type = colorValue.colorType

                // `colorList`, `opacityList` and `colorStopList` are read by the same index below,
                // so each stop is expected to carry `hex`, `alpha` and `loc` together.
                val colorList = ArrayList<String?>()
                val opacityList: MutableList<Float> = ArrayList<Float>()
                val colorStopList = ArrayList<String>()
                val listColorStops = ArrayList<ComposeColor>()
                val listGradientStops: MutableList<Float> = ArrayList<Float>()
                val listOffsets: MutableList<Float?> = ArrayList<Float?>()
                val listCenter: ArrayList<Any?> = ArrayList<Any?>()
                // type 1 builds a two-stop gradient from the first color only
                if (type != 1) {
                    for (stop in colorValue.colors!!) {
                        stop.hex?.let {
                            colorList.add(it)
                        }
                        stop.alpha?.let {
                            opacityList.add(it)
                        }
                        stop.loc?.let {
                            // A location such as "25%" is stored as "25" so it can be parsed as a
                            // number later.
                            colorStopList.add(it.replace("%", ""))
                        }
                    }
                    var index = 0
                    while (index < colorList.size) {
                        // Alpha is taken as a 0–1 fraction, for example 0.5 * 255 = 127.5, which
                        // rounds to 128.
                        val alpha = (opacityList[index] * 255).roundToInt()
                        val baseColor = ComposeColor(
                            ColorUtils.setAlphaComponent(
                                Color.parseColor(colorList[index]),
                                alpha
                            )
                        )
                        listColorStops.add(baseColor)
                        // Locations become gradient fractions, for example "25" gives 0.25.
                        listGradientStops.add(colorStopList[index].toFloat() / 100)
                        listOffsets.add(colorStopList[index].toFloat())
                        ++index
                    }
                    // Type 2 uses the color's `angle`, while any other type apart from 1 falls
                    // back to `GradientBrush` with the same stops.
                    return if (type == 2)
                        app.brush.AngledGradientBrush(
                            listColorStops.toList(),
                            listGradientStops.toList(),
                            angle
                        )
                    else
                        app.brush.GradientBrush(
                            listColorStops,
                            listGradientStops
                        )
                } else {
                    var index = 0
                    while (index < 2) {
                        // Both passes read the first stop, so the two entries share its color and
                        // alpha. If that stop has a location, both use it; otherwise the ends
                        // default to 0% and 100%.
                        colorValue.colors?.get(0)?.hex?.let {
                            colorList.add(it)
                        }
                        colorValue.colors?.get(0)?.alpha?.let {
                            opacityList.add(it)
                        }
                        colorValue.colors?.get(0)?.loc?.let {
                            colorStopList.add(it.replace("%", ""))
                        } ?: run {
                            if (index == 0) {
                                // The defaults become "0" and "100", which map to fractions 0.0
                                // and 1.0 below.
                                colorStopList.add("0%".replace("%", ""))
                            } else {
                                colorStopList.add("100%".replace("%", ""))
                            }
                        }
                        ++index
                    }
                    index = 0
                    while (index < 2) {
                        val alpha = (opacityList[index] * 255).roundToInt()
                        val color = ColorUtils.setAlphaComponent(Color.parseColor(colorList[index]), alpha);
                        val baseColor = ComposeColor(color)
                        listColorStops.add(baseColor)
                        // An empty location adds no fraction, so the stop list can end up shorter
                        // than the color list.
                        if (colorStopList[index].isNotEmpty()) {
                            listGradientStops.add(colorStopList[index].toFloat() / 100)
                        }

                        ++index
                    }
                    // The single-color case always returns an angled brush, whatever `angle`
                    // holds.
                    return app.brush.AngledGradientBrush(
                        listColorStops.toList(),
                        listGradientStops.toList(),
                        angle
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a bad hex string or a non-numeric location, ends in the null
            // return below.
            e.printStackTrace()
        }
        return null
    }

    // Unspecified when the alpha or color is missing or cannot be parsed
    fun stopToColor(
        colorStop: ColorSpec
    ): ComposeColor {
        // Same alpha rule as `buildBrush`: a 0–1 value scaled to 0–255 and merged into the parsed
        // hex color.
        val opacity = colorStop.alpha
        if (opacity != null && colorStop.hex != null) {
            try {
                val alpha = (opacity * 255).roundToInt()
                return ComposeColor(
                    ColorUtils.setAlphaComponent(
                        Color.parseColor(colorStop.hex),
                        alpha
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ComposeColor.Unspecified
    }

    /**
     * Replaces the view's Compose content with one box. Its corner radius is `height` taken as dp,
     * and it is filled with either a solid color or a gradient built from the parallel `color`,
     * `stop` and `opacity` lists.
     */
    fun setGradientContent(
        composeView: ComposeView,
        width: Float,
        color: ArrayList<String?>,
        stop: ArrayList<String>,
        type: Int,
        opacity: ArrayList<Float>,
        angle: Float,
        height: Float
    ) {
        val listColorStops = ArrayList<ComposeColor>()
        val listGradientStops: MutableList<Float> = ArrayList<Float>()
        // type 1 fills a single color, 2 and 3 draw gradients
        if (type == 1) {
            if (color[0] != null && opacity[0] != null) {
                SentryLogcatAdapter.d("Base Library", "Alpha---- ${opacity[0]}")
                // Opacity above 1 is read as a percentage, so 50 gives 0.5 * 255 = 127.5, rounding
                // to 128. A value of 0.5 gives the same 128.
                val alpha =
                    if (opacity[0] > 1f) (opacity[0] / 100 * 255).roundToInt() else (opacity[0] * 255).roundToInt()
                val baseColor = ComposeColor(
                    ColorUtils.setAlphaComponent(
                        Color.parseColor(color[0]),
                        alpha
                    )
                )
                composeView.setContent {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(height.dp))
                            .background(baseColor, RectangleShape)
                    )
                }
            }
        } else {
            // Unlike the solid case, gradient opacities are always taken as 0–1 fractions.
            // Locations are plain numbers, so "50" becomes 0.5.
            for (colorIndex in color.indices) {
                val alpha =
                    (opacity[colorIndex] * 255).roundToInt()
                val tempColor = ComposeColor(
                    ColorUtils.setAlphaComponent(Color.parseColor(color[colorIndex]), alpha)
                )
                listColorStops.add(tempColor)
                listGradientStops.add(stop[colorIndex].toFloat() / 100)

            }

            val listStops = listColorStops.toList()
            val listGradients = listGradientStops.toList()

            // A type other than 2 or 3 leaves the view's content unchanged.
            when (type) {
                2 -> composeView.setContent {
                    val brush = AngledGradientBrush(listStops.toList(), listGradients.toList(), angle)
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(height.dp))
                            .background(brush)
                    )
                }

                3 -> composeView.setContent {
                    val brush = GradientBrush(listStops, listGradients)
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(height.dp))
                            .background(brush)
                    )
                }
            }

        }
    }

    /**
     * A layout composable that places its children in a horizontal sequence and
     * wraps into a new row if there is not enough horizontal space for the children
     * in the row.
     *
     * You can optionally define the spacing between items with the [verticalSpacing] and [horizontalSpacing].
     * @param modifier The modifier to be applied to the FlowLayout.
     * @param verticalSpacing The vertical spacing between two adjacent rows.
     * @param horizontalSpacing The horizontal spacing between two items in a row.
     * @param horizontalAlignment The horizontal alignment of each row within the layout.
     * @param content The content of the FlowLayout.
     */
    @Composable
    fun FlowLayout(
        modifier: Modifier = Modifier,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        verticalSpacing: Float = 0f,
        horizontalSpacing: Float = 0f,
        content: @Composable () -> Unit
    ) {
        Layout(
            content = content,
            modifier = modifier,
            measurePolicy = FlowMeasurePolicy(horizontalSpacing, verticalSpacing, horizontalAlignment)
        )
    }

    /**
     * Greedy row filling: each child joins the current row if it still fits within `maxWidth`,
     * otherwise it starts a new row. Rows are then stacked top to bottom.
     */
    internal class FlowMeasurePolicy(
        private val horizontalSpacing: Float,
        private val verticalSpacing: Float,
        private val horizontalAlignment: Alignment.Horizontal
    ) : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Spacing is given in dp and converted to whole pixels for the current density.
            val horizontalSpacingPx = horizontalSpacing.dp.roundToPx()
            val verticalSpacingPx = verticalSpacing.dp.roundToPx()

            val rows = mutableListOf<MeasuredRow>()

            // Dropping the minimum width lets each child take its own width instead of being
            // stretched to the parent's minimum.
            val looseConstraints = constraints.copy(minWidth = 0)
            for (measurable in measurables) {
                val currentRow = rows.lastOrNull()
                val placeable = measurable.measure(looseConstraints)
                // With `maxWidth` 300, spacing 8 and three 100-px children, the second joins the
                // first to make 208. The third would need 208 + 8 + 100 = 316, so it starts a
                // second row. The first child always opens a row, even if it is as wide as
                // `maxWidth`.
                if (currentRow == null ||
                    currentRow.width + horizontalSpacingPx + placeable.width > constraints.maxWidth
                ) {
                    rows.add(
                        MeasuredRow(
                            mutableListOf(placeable),
                            width = placeable.width,
                            height = placeable.height
                        )
                    )
                } else {
                    currentRow.items.add(placeable)
                    currentRow.width += horizontalSpacingPx + placeable.width
                    currentRow.height = maxOf(currentRow.height, placeable.height)
                }
            }

            // With no children there are no rows. Width is 0, and height is 0 because `maxOf`
            // turns the -1 spacing count into 0.
            val layoutWidth = rows.maxOfOrNull { it.width } ?: 0
            val layoutHeight = rows.sumOf { it.height } + maxOf(
                verticalSpacingPx * (rows.size - 1), 0
            )
            // The content size is clamped to the incoming constraints, so `finalWidth` may be
            // larger than every row when `minWidth` demands it.
            val finalWidth = layoutWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
            val finalHeight = layoutHeight.coerceIn(constraints.minHeight, constraints.maxHeight)

            return layout(finalWidth, finalHeight) {
                var y = 0
                for (row in rows) {

                    // Only `Start`, `CenterHorizontally` and `End` are handled; any other
                    // horizontal alignment throws during layout.
                    var x = when {
                        horizontalAlignment == Alignment.Start ->
                            0

                        horizontalAlignment == Alignment.CenterHorizontally ->
                            (finalWidth - row.width) / 2

                        horizontalAlignment == Alignment.End ->
                            finalWidth - row.width

                        else -> throw Exception("unsupported alignment")
                    }
                    for (placeable in row.items) {
                        placeable.placeRelative(x, y)
                        // The next child in the row starts after this one's width plus the
                        // horizontal gap.
                        x += placeable.width + horizontalSpacingPx
                    }
                    // Rows stack by their tallest child plus the vertical gap, matching the height
                    // summed above.
                    y += row.height + verticalSpacingPx
                }
            }
        }
    }

    /**
     * Mutable width and height let `measure` grow a row in place as children are added.
     */
    data class MeasuredRow(
        val items: MutableList<Placeable>,
        var width: Int,
        var height: Int
    )

}
