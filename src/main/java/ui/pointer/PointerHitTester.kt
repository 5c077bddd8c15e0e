/*
 * Runs one pass of pointer input through a layout tree. session.hitTest yields a map of pointer
 * changes; each new press, or every pointer when none is pressed, is hit-tested against the root
 * LayoutNode and recorded in the helper per pointer id. The helper's HitPathRoot is then cleaned
 * up, prepared, dispatched to and finished, in that order. The result packs two booleans into bit
 * flags, and a running flag blocks nested calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.LayoutNode

class PointerHitTester(val root: LayoutNode) {

    val helper = HitTestHelper(root.nodes.innerCoordinator)
    val session = HitTestSession()
    val pendingHits = HitTestResult()
    var isRunning = false

    fun hitTest(
        pointer: PointerInputEvent,
        positionCalculator: PositionCalculator,
        isInLayoutBounds: Boolean
    ): Int {
        val hitResult = pendingHits // reused hit list

        // A nested call during a pass reports 0, meaning no flags.
        if (isRunning) return 0

        isRunning = true
        try {
            val result = session.hitTest(pointer, positionCalculator)

            val before = result.map
            // True only when no pointer is pressed now or was pressed before; then every pointer
            // is hit-tested, otherwise only those that just went down.
            val dispatch = before.values.any {
                it.pressed || it.previousPressed
            }.not()

            before.values.forEach {
                if (dispatch || it.changedToDownIgnoreConsumed()) {
                    // Hit test at the pointer's position
                    val isTouchEvent = it.type == PointerType.Touch
                    root.hitTest(it.position, hitResult, isTouchEvent, true)

                    // Record the hits for this pointer
                    if (!hitResult.isEmpty()) {
                        helper.addHits(it.id, hitResult)
                        // Clearing keeps the reused list empty for the next pointer and the next
                        // call.
                        hitResult.clear()
                    }
                }
            }

            (helper.listener as HitPathRoot).cleanUp()

            val listener = helper.listener as HitPathRoot
            val state = helper.state
            val hasChangesToDispatch = listener.prepare(before, state, result, isInLayoutBounds)

            val dispatchedToSomething = if (hasChangesToDispatch) {
                val dispatched = listener.dispatch(before, state, result, isInLayoutBounds)
                // finish is evaluated before the || so it runs even when dispatch already returned
                // true.
                listener.finish(result) || dispatched
            } else {
                false
            }

            // whether any pointer moved and was consumed
            val anyMovementConsumed = before.values.any { it.positionChangeIgnoreConsumed() != Offset.Zero && it.isConsumed }

            // Bit 1 means dispatched, bit 2 means movement consumed; both true gives 3, only
            // movement gives 2.
            return dispatchedToSomething.combine(anyMovementConsumed)
        }finally {
            // Reset even when an exception escapes, so later calls are not stuck returning 0.
            isRunning = false
        }
    }

    private fun Boolean.combine(anyMovementConsumed:Boolean):Int{
        var flag = 0
        if(this) flag = flag or 1
        if(anyMovementConsumed) flag = flag or 2
        return flag
    }
}
