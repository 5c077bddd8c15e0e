// Stand-in for Compose UI's PointerInputChangeEventProducer (private to Compose), under the name ui/pointer/PointerHitTester.kt uses
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

package ui.pointer

import androidx.collection.LongSparseArray
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/** Turns pointer events into changes, each against the same pointer's previous down data. */
class HitTestSession {
    private class Previous(val uptime: Long, val positionOnScreen: Offset, val down: Boolean)

    private val previous = LongSparseArray<Previous>()

    /** produce: the changes of [event]'s pointers. */
    fun hitTest(event: PointerInputEvent, positionCalculator: PositionCalculator): InternalPointerEvent {
        val changes = LongSparseArray<PointerInputChange>(event.pointers.size)
        event.pointers.forEach {
            val last = previous[it.id.value]
            changes.put(it.id.value, PointerInputChange(
                it.id, it.uptime, it.position, it.down, it.pressure,
                last?.uptime ?: it.uptime,
                if (last == null) it.position else positionCalculator.screenToLocal(last.positionOnScreen),
                last?.down ?: false, false, it.type, it.historical, it.scrollDelta, it.originalEventPosition
            ))
            if (it.down) previous.put(it.id.value, Previous(it.uptime, it.positionOnScreen, true))
            else previous.remove(it.id.value)
        }
        return InternalPointerEvent(changes, event)
    }
}

/** The event's changes by pointer id. */
val InternalPointerEvent.map: Map<PointerId, PointerInputChange>
    get() = (0 until changes.size()).associate { PointerId(changes.keyAt(it)) to changes.valueAt(it) }
