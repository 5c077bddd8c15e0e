package util

import app.gradient.ColorHelper
import app.tiles.ColorValue

/** The more page's names for ColorHelper's status bar height and first colour. */
object ProjectUtils {
    val statusBarHeight get() = ColorHelper.statusBarHeight

    fun getColorInt(value: ColorValue) = ColorHelper.getFirstColor(value)
}
