// Stand-in for Compose UI's Offset statics, under their shrunk names, for ui/pointer/PointerHitTester.kt
package z0

import androidx.compose.ui.geometry.Offset

object c_2 {
    /** Offset's equality. */
    fun a(first: Offset, second: Offset) = first == second

    /** Offset.Zero. */
    val b = Offset.Zero
}
