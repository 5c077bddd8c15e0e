/*
 * Tests ThemeSettings, which reads a SettingsResponse parsed with Gson and applies it to the
 * static AppStyle and to its own fields. It also covers static helpers on the same object: colour
 * builders, a checked system-property reader, accessor-to-property name conversion, index checks,
 * coroutine Job helpers, calling a member function, and padding by layout direction. The apply
 * tests share global state in AppStyle and ThemeSettings, so each test either applies fresh
 * settings or resets fields before reading them. Missing or broken parts of the settings fall back
 * to defaults: black text and secondary header, white buttons and the Poppins-Regular font.
 */
package app.theme

import app.sob.android.R
import app.sob.android.network.response.settingsResponse.AppData
import app.sob.android.network.response.settingsResponse.Color
import app.sob.android.network.response.settingsResponse.SettingsResponse
import app.tiles.ColorValue
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.gson.Gson
import kotlinx.coroutines.Job
import names.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import style.AppStyle
import androidx.compose.ui.unit.LayoutDirection
import java.io.File

class ThemeSettingsTest {
    /**
     * The path is relative, so it resolves against the working directory and the test must run
     * from the directory that holds stubs.
     */
    private fun settings(json: String = File("stubs/server/data/settings.json").readText()) =
        Gson().fromJson(json, SettingsResponse::class.java)

    /**
     * Throws NullPointerException when colors is null, so a colour without a list fails the test
     * rather than comparing equal to anything.
     */
    private fun ColorValue.hexes() = colors!!.map { it.hex }

    @Test
    fun applySettingsFillsTheStyleFromTheStoredSettings() {
        ThemeSettings.applySettings(settings())
        assertEquals(listOf("#1A73E8"), AppStyle.headerColor.hexes())
        // Colour type 2, the two stops, the "100%" location and angle 90 must all come through
        // from the button colour object in the settings file.
        assertEquals(2, AppStyle.buttonColor.colorType)
        assertEquals(listOf("#1A73E8", "#0B47A1"), AppStyle.buttonColor.hexes())
        assertEquals("100%", AppStyle.buttonColor.colors!![1].loc)
        assertEquals(90f, AppStyle.buttonColor.angle)
        assertEquals(listOf("#FFFFFF"), AppStyle.buttonTextColor.hexes())
        assertEquals("Poppins", AppStyle.fontName)
        // Besides the name, the font is mapped to its bundled resource, here poppinsregular.
        assertEquals(R.font.poppinsregular, AppStyle.fontRes)
        assertEquals(16f, AppStyle.textSize)
        assertEquals("#666666", ThemeSettings.getBottomMenuTextColor())
        assertEquals("#1A73E8", ThemeSettings.getBottomMenuSelectedIconColor())
        assertEquals("#E0E0E0", ThemeSettings.getBottomMenuBorderColor())
        assertEquals(listOf("#FFFFFF"), ThemeSettings.getBottomMenuBgColor().hexes())
    }

    @Test
    fun missingStyleFallsBackToDefaults() {
        // Only the bottom menu's selected item colour and a border object with alpha 0.5 and no
        // hex are given. Everything else must come from defaults.
        ThemeSettings.applySettings(settings("""{"appearance":{"bottom_menu":{"bottom_menu_style":{
            "bottom_menu_selected_item_colour":"#123456","bottom_menu_border_colour_object":{"app_data":{"colors":[{"alpha":0.5}]}}}}}}"""))
        assertEquals(listOf("#000000"), AppStyle.headerSecondaryColor.hexes())
        assertEquals(listOf("#000000"), AppStyle.buttonTextColor.hexes())
        assertEquals(listOf("#FFFFFF"), AppStyle.buttonColor.hexes())
        assertEquals("Poppins-Regular", AppStyle.fontName)
        // The selected item colour also serves the selected text colour getter, while the icon
        // colour falls back to black.
        assertEquals("#123456", ThemeSettings.getBottomMenuSelectedTextColor())
        assertEquals("#000000", ThemeSettings.getBottomMenuIconColor())
        // A border colour without a hex is no border, not the text "null".
        assertEquals("-1", ThemeSettings.getBottomMenuBorderColor())
        // The border's alpha is still read when its hex is missing.
        assertEquals(0.5f, ThemeSettings.getBottomMenuBorderAlpha())
    }

    @Test
    fun coloursWithoutSettingsOrAfterAFailedBuildAreTheDefaults() {
        // Clearing the stored response and colour fields makes each getter return its default.
        ThemeSettings.settingsResponse = null
        ThemeSettings.headerSecondaryColor = null
        ThemeSettings.buttonColor = null
        ThemeSettings.buttonTextColor = null
        assertEquals(listOf("#000000"), ThemeSettings.getHeaderSecondaryColor().hexes())
        assertEquals(listOf("#FFFFFF"), ThemeSettings.getButtonColor().hexes())
        assertEquals(listOf("#000000"), ThemeSettings.getButtonTextColor().hexes())
        // A colour object without colours fails to build: the header falls back and the rest still applies.
        ThemeSettings.applySettings(settings("""{"appearance":{"base_style":{
            "header_secondary_color_object":{"app_data":{}},"button_text_color":"#123456"}}}"""))
        assertEquals(listOf("#000000"), AppStyle.headerSecondaryColor.hexes())
        assertEquals(listOf("#123456"), AppStyle.buttonTextColor.hexes())
    }

    @Test
    fun colourBuilders() {
        val solid = ThemeSettings.createSolidColor("#abc", "0.5")
        // A three-digit hex is expanded by doubling each digit, so "#abc" gives "#aabbcc" in lower
        // case. The alpha is parsed from the string "0.5".
        assertEquals(listOf("#aabbcc"), solid.hexes())
        assertEquals(0.5f, solid.colors!![0].alpha)
        // An unparsable hex gives "#a1a1a1" instead of failing.
        assertEquals(listOf("#a1a1a1"), ThemeSettings.createSolidColor("red", "1").hexes())
        val two = listOf(Color("#000000", 1f), Color("#ffffff", 1f))
        // Style "circle" gives type 3, and a single colour gives type 1 even with style "linear".
        // Empty or null app data gives a white solid.
        assertEquals(3, ThemeSettings.createGradientFromAppData(AppData(two, null, 0f, "circle")).colorType)
        assertEquals(1, ThemeSettings.createGradientFromAppData(AppData(two.take(1), null, 0f, "linear")).colorType)
        assertEquals(listOf("#FFFFFF"), ThemeSettings.createGradientFromAppData(AppData(listOf())).hexes())
        assertEquals(listOf("#FFFFFF"), ThemeSettings.createGradientFromAppData(null).hexes())
        // With two colours, style linear and angle 45, createGradientBrush reports type 1 and
        // keeps the given locations. Null data gives null rather than a default.
        val brush = ThemeSettings.createGradientBrush(AppData(two, listOf("0%", "100%"), 45f, "linear"))
        assertEquals(1, brush.colorType)
        assertEquals("100%", brush.colors!![1].loc)
        assertNull(ThemeSettings.createGradientBrush(null))
    }

    @Test
    fun systemPropReadsAndChecksTheProperty() {
        // An unset property returns the default 7 as a Long. A set value must parse and lie
        // between 1 and 10, so "50" and "x" both throw.
        assertEquals(7L, ThemeSettings.systemProp("i10.unset", 7, 1, 10))
        System.setProperty("i10.prop", "5")
        assertEquals(5, ThemeSettings.systemPropInt("i10.prop", 7, 1, 10, 0))
        System.setProperty("i10.prop", "50")
        assertFails { ThemeSettings.systemProp("i10.prop", 7, 1, 10) }
        System.setProperty("i10.prop", "x")
        assertFails { ThemeSettings.systemProp("i10.prop", 7, 1, 10) }
        // Clearing the property keeps it from leaking into other tests in the same JVM.
        System.clearProperty("i10.prop")
    }

    @Test
    fun propertyNameFromAccessor() {
        val name = { s: String, prefix: String, add: String?, mask: Int ->
            ThemeSettings.propertyNameFromAccessor(Name.identifier(s), prefix, add, mask)?.toString()
        }
        // A leading run of capitals is lower-cased as a whole, so "URL" gives "url". In "URLValue"
        // the last capital before a lower-case letter starts the next word, giving "urlValue".
        assertEquals("url", name("getURL", "get", null, 4 or 8))
        assertEquals("urlValue", name("getURLValue", "get", null, 4 or 8))
        assertEquals("name", name("getName", "get", null, 4 or 8))
        // With add "is" and mask 4 the result is "isName". With mask 8 alone the accessor name
        // comes back unchanged.
        assertEquals("isName", name("getName", "get", "is", 4))
        assertEquals("getName", name("getName", "get", null, 8))
        // "getter" continues in lower case after the prefix and gives null, as does a special name
        // such as <init>.
        assertNull(name("getter", "get", null, 4 or 8))
        assertNull(ThemeSettings.propertyNameFromAccessor(Name.special("<init>"), "get", null, 8))
    }

    @Test
    fun indexChecks() {
        val list = listOf(1, 2, 3)
        // Index 2 is the last valid element of three, so index 3 fails. A range needs 0 <= from <=
        // to <= size, so (0,3) passes while (2,1), (-1,1) and (0,4) fail.
        ThemeSettings.checkElementIndex(list, 2)
        ThemeSettings.checkRangeIndexes(0, 3, list)
        assertFails { ThemeSettings.checkElementIndex(list, 3) }
        assertFails { ThemeSettings.checkRangeIndexes(2, 1, list) }
        assertFails { ThemeSettings.checkRangeIndexes(-1, 1, list) }
        assertFails { ThemeSettings.checkRangeIndexes(0, 4, list) }
    }

    @Test
    fun jobHelpers() {
        // A new job is active, and getJob returns it from its own context. After cancel,
        // ensureActive throws, and getJob throws on an empty context because that context holds no
        // job.
        val job = ThemeSettings.newJob()
        assertSame(job, ThemeSettings.getJob(job))
        assertTrue(ThemeSettings.isActive(job))
        ThemeSettings.ensureActive(job)
        job.cancel()
        assertFalse(ThemeSettings.isActive(job))
        assertFails { ThemeSettings.ensureActive(job as Job) }
        assertFails { ThemeSettings.getJob(kotlin.coroutines.EmptyCoroutineContext) }
    }

    @Test
    fun callFunctionCallsAMemberFunction() {
        val twice = object : j_2("twice") {
            override fun a(scope: d4_2, args: List<p_2>) = p_2(args[0].g() + args[0].g())
        }
        val target = l_2(mapOf("twice" to twice, "n" to p_2("1")))
        val args = arrayListOf<Any?>(p_2("ab"))
        // Calling "twice" runs the stored function on the argument, giving "abab". hasOwnProperty
        // returns one shared object for the present key "n" and a different one for the absent key
        // "m".
        assertEquals("abab", ThemeSettings.callFunction(target, t_2("twice"), d4_2(), args).g())
        assertSame(p_2.g_4, ThemeSettings.callFunction(target, t_2("hasOwnProperty"), d4_2(), arrayListOf<Any?>(p_2("n"))))
        assertSame(p_2.h, ThemeSettings.callFunction(target, t_2("hasOwnProperty"), d4_2(), arrayListOf<Any?>(p_2("m"))))
        // Calling a key that holds a plain value, calling an unknown name and calling
        // hasOwnProperty without arguments all throw.
        assertFails { ThemeSettings.callFunction(target, t_2("n"), d4_2(), args) }
        assertFails { ThemeSettings.callFunction(target, t_2("other"), d4_2(), args) }
        assertFails { ThemeSettings.callFunction(target, t_2("hasOwnProperty"), d4_2(), arrayListOf<Any?>()) }
    }

    @Test
    fun paddingSidesFollowTheLayoutDirection() {
        val padding = object : layout.PaddingValues {
            override fun calculateLeftPadding(layoutDirection: LayoutDirection) = 1f
            override fun calculateRightPadding(layoutDirection: LayoutDirection) = 2f
        }
        // startPadding is the left padding in Ltr and the right padding in Rtl; endPadding in Ltr
        // is the right padding.
        assertEquals(1f, ThemeSettings.startPadding(padding, LayoutDirection.Ltr))
        assertEquals(2f, ThemeSettings.startPadding(padding, LayoutDirection.Rtl))
        assertEquals(2f, ThemeSettings.endPadding(padding, LayoutDirection.Ltr))
        assertEquals(3f, ThemeSettings.animatableOf(3f).value)
    }

    /**
     * Catches only RuntimeException, so an Error or a checked exception from the block escapes and
     * fails the test. A block that throws nothing raises AssertionError.
     */
    private fun assertFails(block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeException) {
            return
        }
        throw AssertionError("no exception")
    }
}
