// Stand-in for Compose UI's PointerEventKt, under its shrunk name, for ui/pointer/PointerHitTester.kt
package c2

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed

object b_2 {
    /** changedToDownIgnoreConsumed. */
    fun b(change: PointerInputChange) = change.changedToDownIgnoreConsumed()

    /** positionChangeInternal: the position change, ignoring consumption when asked. */
    fun h(change: PointerInputChange, ignoreConsumed: Boolean) =
        if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()
}
