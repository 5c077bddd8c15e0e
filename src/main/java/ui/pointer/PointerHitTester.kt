@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.pointer

import androidx.compose.ui.input.pointer.PointerType
import p1.a1_2
import p1.o_2

class PointerHitTester(val root: androidx.compose.ui.node.e_2) {

    val helper = HitTestHelper(root.W.b)
    val session = HitTestSession()
    val pendingHits = o_2<a1_2>()
    var isRunning = false

    fun hitTest(
        pointer: PointerInputEvent,
        positionCalculator: PositionCalculator,
        isInLayoutBounds: Boolean
    ): Int {
        val eventResult = pendingHits // reused hit list

        if (isRunning) return 0

        isRunning = true
        try {
            val result = session.hitTest(pointer, positionCalculator)

            val before = result.map
            val dispatch = before.values.any {
                it.pressed || it.previousPressed
            }.not()

            before.values.forEach {
                if (dispatch || c2.b_2.b(it)) {
                    // Hit test at the pointer's position
                    val isOutside = it.type == PointerType.Touch
                    root.K(it.position, eventResult, isOutside, true)

                    // Record the hits for this pointer
                    if (!eventResult.isEmpty()) {
                        helper.addHits(it.id, eventResult)
                        eventResult.clear()
                    }
                }
            }

            (helper.listener as HitPathRoot).cleanUp()

            val listener = helper.listener as HitPathRoot
            val state = helper.state as n1.k_2
            val noDispatchReason = listener.prepare(before, state, result, isInLayoutBounds)

            val dispatchReason = if (noDispatchReason) {
                val dispatched = listener.dispatch(before, state, result, isInLayoutBounds)
                listener.finish(result) || dispatched
            } else {
                false
            }

            // whether any pointer moved and was consumed
            val isHovering = before.values.any { !z0.c_2.a(c2.b_2.h(it, true), z0.c_2.b) && it.isConsumed }

            return dispatchReason.combine(isHovering)
        }finally {
            isRunning = false
        }
    }

    private fun Boolean.combine(isHovering:Boolean):Int{
        var flag = 0
        if(this) flag = flag or 1
        if(isHovering) flag = flag or 2
        return flag
    }
}
