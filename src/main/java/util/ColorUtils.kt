package util

import app.gradient.GradientUtils
import app.tiles.ColorSpec
import app.tiles.ColorValue

/** The more page's names for GradientUtils' brush and colour (a packed Compose colour) from the settings' colour objects. */
object ColorUtils {
    fun toBrush(value: ColorValue) = GradientUtils.buildBrush(value)

    fun toColor(spec: ColorSpec) = GradientUtils.stopToColor(spec).value.toLong()
}
