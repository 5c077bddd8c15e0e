package colors

import androidx.core.graphics.ColorUtils

/** Stand-in for AndroidX core's ColorUtils under its shrunk name, for app.analytics.ColorUtils: a per-thread XYZ scratch array (private there), alpha and compositing. */
object ColorBlending {
    val xyzScratch = ThreadLocal<DoubleArray>()

    fun setAlphaComponent(color: Int, alpha: Int) = ColorUtils.setAlphaComponent(color, alpha)

    fun compositeColors(foreground: Int, background: Int) = ColorUtils.compositeColors(foreground, background)
}
