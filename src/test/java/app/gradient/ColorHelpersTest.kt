/*
 * Tests the helpers that turn settings colour objects into brushes and ARGB ints, plus nearby UI
 * helpers. Those cover drawing gradient content into a Compose view, serializing the tile
 * defaults, loading fonts, showing a shimmer placeholder and handling a double tap on the bottom
 * bar. stop and value build ColorSpec and ColorValue fixtures; value always sets angle 45, so the
 * angle carried into the brush can be checked. The expected argb values show that fractional
 * alphas are scaled to 0..255 and rounded.
 */
package app.gradient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import app.bottombar.BottomBarView
import app.brush.AngledGradientBrush
import app.brush.GradientBrush
import app.chat.Home
import app.sob.android.R
import app.tiles.ColorSpec
import app.tiles.ColorValue
import app.tiles.TileConfig
import com.facebook.shimmer.ShimmerDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.ComposeHost
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ColorHelpersTest {
    /**
     * loc defaults to null because the single-colour case ignores locations and places its two
     * stops at 0 and 1.
     */
    private fun stop(hex: String?, alpha: Float?, loc: String? = null) =
        ColorSpec().apply { this.hex = hex; this.alpha = alpha; this.loc = loc }

    private fun value(type: Int, vararg stops: ColorSpec) =
        ColorValue().apply { colorType = type; angle = 45f; colors = stops.toList() }

    @Test
    fun brushesFromTheSettingsColourObjects() {
        // Type 1 is one colour, drawn as a two-stop gradient at 0 % and 100 %.
        val solid = GradientUtils.buildBrush(value(1, stop("#FF0000", 0.5f))) as AngledGradientBrush
        // Alpha 0.5 becomes 128, so 255 * 0.5 = 127.5 is rounded up rather than truncated.
        assertEquals(List(2) { ComposeColor(Color.argb(128, 255, 0, 0)) }, solid.colors)
        assertEquals(listOf(0f, 1f), solid.stops)
        assertEquals(45f, solid.angle)
        // Type 2 is an angled gradient, any other a top-to-bottom one, with the stops' locations.
        val angled = GradientUtils.buildBrush(value(2, stop("#000000", 1f, "10%"), stop("#FFFFFF", 1f, "90%"))) as AngledGradientBrush
        // Locations are percentages divided by 100, so "10%" gives 0.1 and "90%" gives 0.9.
        assertEquals(listOf(0.1f, 0.9f), angled.stops)
        val linear = GradientUtils.buildBrush(value(3, stop("#000000", 1f, "0%"), stop("#0000FF", 0.25f, "100%"))) as GradientBrush
        // Alpha 0.25 gives 64, which is 63.75 rounded.
        assertEquals(ComposeColor(Color.argb(64, 0, 0, 255)), linear.colors[1])
        // No colours, or one that can't be parsed, gives no brush.
        assertNull(GradientUtils.buildBrush(ColorValue()))
        assertNull(GradientUtils.buildBrush(value(3, stop("red-ish", 1f, "0%"))))
    }

    @Test
    fun stopColoursAndEntryColours() {
        // 0.2 * 255 = 51. A null alpha and an unparsable hex both give Unspecified rather than a
        // fallback colour.
        assertEquals(Color.argb(51, 0, 255, 0), GradientUtils.stopToColor(stop("#00FF00", 0.2f)).toArgb())
        assertEquals(ComposeColor.Unspecified, GradientUtils.stopToColor(stop("#00FF00", null)))
        assertEquals(ComposeColor.Unspecified, GradientUtils.stopToColor(stop("nope", 1f)))
        // The entry's alpha scales the colour's own alpha; a hex without # falls back to white.
        assertEquals(Color.argb(64, 0x11, 0x22, 0x33), ColorHelper.getColorFromEntry(stop("#801122", 0.5f).apply { hex = "#80112233" }))
        assertEquals(Color.WHITE, ColorHelper.getColorFromEntry(stop("112233", 1f)))
        assertEquals(Color.WHITE, ColorHelper.getFirstColor(ColorValue().apply { colors = emptyList() }))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun angledGradientContentRunsAlongItsAngle() {
        val view = ComposeHost.show {}
        // The call passes the view, angle 90, two colours, stop locations 0 and 100, colour type 2
        // and full alphas for both stops.
        GradientUtils.setGradientContent(
            view, 90f, arrayListOf("#000000", "#FFFFFF"), arrayListOf("0", "100"), 2, arrayListOf(1f, 1f), 0f, 0f
        )
        // Idling lets the composition take the new content before the view is measured and drawn.
        ComposeHost.idle()
        val spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 100, 100)
        // Native graphics mode is what makes drawing into the bitmap produce real pixels to read
        // back.
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Angle 0 runs left to right, whatever the width.
        assertTrue(Color.red(bitmap.getPixel(5, 50)) < 64 && Color.red(bitmap.getPixel(95, 50)) > 192)
    }

    @Test
    fun tileConfigsFromTheDefaultsSerialize() {
        // writeObject throws NotSerializableException if any object reachable from a config is not
        // serializable, so this test passes simply by not throwing.
        ObjectOutputStream(ByteArrayOutputStream()).use {
            it.writeObject(TileConfig.TileDefaults.createConfig())
            it.writeObject(TileConfig.GlobalDefaults.createConfig())
        }
    }

    @Test
    fun fontsByResourceAndByAssetName() {
        val context = RuntimeEnvironment.getApplication()
        // Resource id 0 must still yield a typeface, while an unknown asset name gives null
        // instead of throwing.
        assertNotNull(ColorHelper.loadTypeface(0, context, context.resources))
        assertNull(ColorHelper.loadFontFromAssets(context, "no-such-font"))
    }

    @Test
    fun imagesShowTheShimmerWhileTheyLoad() {
        val context = RuntimeEnvironment.getApplication()
        val image = ImageView(context)
        ShimmerImageLoader.loadImage(context, "http://127.0.0.1:9/none.png", image, 8)
        // The check runs straight after loadImage returns, before any load can finish, so the view
        // must already hold the shimmer placeholder.
        assertTrue(image.drawable is ShimmerDrawable)
    }

    @Test
    fun twoTapsInTheWindowAreADoubleClickThatKeepsTheTab() {
        val home = Home.start()
        val bar = home.findViewById<BottomBarView>(R.id.bottomNav)!!
        // Two taps on tab 1 inside the window count as a double click, and tab 0 stays current.
        bar.tabs[1].performClick()
        bar.tabs[1].performClick()
        // Idling 300 ms lets the double-click window run out, so the next tap counts as a single
        // tap and switches to tab 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0, home.viewFragment.currentItem)
        bar.tabs[1].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, home.viewFragment.currentItem)
    }
}
