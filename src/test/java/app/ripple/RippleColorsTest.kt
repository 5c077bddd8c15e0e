/*
 * Checks both RippleColors helpers. sanitizeColors returns the given list itself and gives a
 * transparent one for null. isEnabledAndInteractive is true only when state_enabled comes together
 * with an interaction state such as hovered.
 */
package app.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RippleColorsTest {
    @Test
    fun sanitizeColorsKeepsGivenColorsElseTransparent() {
        val colors = ColorStateList.valueOf(Color.RED)
        assertSame(colors, RippleColors.sanitizeColors(colors))
        // Only defaultColor is compared, so the test holds whether a new list or a shared one
        // comes back for null.
        assertEquals(Color.TRANSPARENT, RippleColors.sanitizeColors(null).defaultColor)
    }

    @Test
    fun interactiveNeedsEnabledAndPressedFocusedOrHovered() {
        val enabled = android.R.attr.state_enabled
        assertTrue(RippleColors.isEnabledAndInteractive(intArrayOf(enabled, android.R.attr.state_hovered)))
        assertFalse(RippleColors.isEnabledAndInteractive(intArrayOf(enabled)))
        // Pressed without enabled answers false, so neither enabled alone nor an interaction alone
        // is enough.
        assertFalse(RippleColors.isEnabledAndInteractive(intArrayOf(android.R.attr.state_pressed)))
    }
}
