/*
 * Keeps shared theme colors, font defaults and the status bar height in one singleton, plus
 * helpers that turn color entries into ARGB ints and load typefaces. getFirstColor and
 * getSecondaryColor both convert entries through getColorFromEntry. The ColorValue fields must be
 * assigned before the getters return anything other than white or null. Font loading falls back to
 * bundled Poppins fonts when no font is given, and it returns null on any load failure instead of
 * throwing.
 */
package app.gradient

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.sob.android.R
import app.tiles.ColorSpec
import app.tiles.ColorValue
import kotlin.math.roundToInt

object ColorHelper {
    // Internal storage for colors
    @JvmField var primaryColors: ColorValue? = null
    var secondaryColors: ColorValue? = null
    var tertiaryColors: ColorValue? = null
    var surfaceColors: ColorValue? = null


    // Default fallback values
    var defaultFontSize: Float? = 16f
    var defaultFontName = "Poppins-SemiBold"
    var defaultTextScale: Float = 0f
    var defaultColor: Int? = Color.WHITE

    // Status bar height in px, written by StatusBarInsetsListener
    @JvmField var statusBarHeight: Int = 0

    /**
     * Returns white when the list is empty, and throws when colors is null because of the !!
     * access.
     */
    fun getFirstColor(colorModel: ColorValue): Int {
        var color = Color.WHITE
        if (colorModel.colors!!.size > 0) {
            color = getColorFromEntry(colorModel.colors!![0])
        }
        return color
    }

    fun getColorFromEntry(c: ColorSpec): Int {
        // -1 marks that no color was parsed, so a hex value without a leading # ends up as white.
        var color = -1
        val hexValue: String = c.hex!!
        val colorAlpha = c.alpha!!
        if (hexValue.startsWith("#")) {
            val baseColor = Color.parseColor(hexValue)
            // Scales the parsed alpha by the entry's alpha, e.g. 255 × 0.5 = 127.5 before rounding.
            val alphaBits = (Color.alpha(baseColor) * colorAlpha).roundToInt()
            color = Color.argb(
                alphaBits,
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
            )
        }

        if (color == -1) {
            color = Color.parseColor("#FFFFFF")
        }
        return color
    }

    fun getPrimaryColors(): ColorValue? {
        // Returns the stored ColorValue only when it holds at least one color entry; otherwise it
        // returns null.
        return if (primaryColors != null && primaryColors!!.colors != null && primaryColors!!.colors!!.isNotEmpty()) {
            primaryColors!!.colors?.get(0)!!
            primaryColors
        } else null
    }


    /**
     * Reads only the first entry and returns white when secondaryColors is unset; an empty or null
     * list throws.
     */
    fun getSecondaryColor(): Int {
        if (secondaryColors != null) {
            val entry = secondaryColors!!.colors!![0]

            return getColorFromEntry(entry)
        }
        return Color.parseColor("#FFFFFF")
    }

    fun loadTypeface(
        fontRes: Int,
        context: Context,
        resources: Resources
    ): Typeface? {
        // A resource id of 0 selects the bundled poppinsregular font.
        val fontResource = if (fontRes == 0) R.font.poppinsregular else fontRes
        var typeface: Typeface? = null
        try {
            // Resources.getFont exists from API 26, so older devices go through ResourcesCompat
            // instead.
            if (Build.VERSION.SDK_INT >= 26) {
                typeface = resources.getFont(fontResource)
            } else {
                typeface = ResourcesCompat.getFont(context, fontResource)
            }
            return typeface!!
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun loadFontFromAssets(context: Context, fName: String): Typeface? {
        var typeface: Typeface?

        try {
            var fName = fName

            // Set the passed font if a non-empty name is passed.
            if (fName.isNotEmpty()) {
                fName += ".ttf"
            } else {
                fName = "Poppins-Regular.ttf"
            }

            // The name is looked up under the fonts/ asset folder. Any failure, including a
            // missing asset, is printed and yields null.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fName)!!
        } catch (e: Exception) {
            typeface = null
            e.printStackTrace()
        }
        return typeface
    }


}
