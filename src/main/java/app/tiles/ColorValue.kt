/*
 * Describes a serializable gradient as an angle, an integer colour type and a list of ColorSpec
 * entries, with mutable shared defaults kept in Defaults.
 */
package app.tiles

import java.io.Serializable

class ColorValue : Serializable {
    var angle: Float = 0.0f
    var colorType: Int = 0
    var colors: List<ColorSpec>? = null

    constructor(){

    }

    constructor(angle: Float, colorType: Int, colors: List<ColorSpec>?) {
        this.angle = angle
        this.colorType = colorType
        this.colors = colors
    }

    object Defaults{
        @JvmField var angle: Float = 0f
        @JvmField var colorType = 1
        @JvmField var colors: List<ColorSpec>? = ArrayList()

        /**
         * Throws if Defaults.colors was set to null, and every result shares that same list
         * object.
         */
        @JvmStatic
        fun createGradient(): ColorValue = ColorValue(angle,colorType,colors!!)
    }
}
