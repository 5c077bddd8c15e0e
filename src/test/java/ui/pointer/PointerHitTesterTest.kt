/*
 * Checks PointerHitTester on a real composed tree, using Compose's internal pointer types. A 10x10
 * dp Target node sits at (40, 40) inside a full-size box. send builds one pointer event at a dp
 * position, converts it to pixels and passes it to hitTest. The returned int is checked case by
 * case. It is 1 when the target receives the event, and 0 when nothing is hit or the call comes in
 * during a dispatch. It is 3 once the target consumes a move of a pressed pointer. Target records
 * main-pass events and runs a swappable callback, which lets tests consume changes or call send
 * again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package ui.pointer

import android.view.MotionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHost

@RunWith(RobolectricTestRunner::class)
class PointerHitTesterTest {
    // A pointer input node that records the main-pass events it gets and runs [onEvent] on each.
    private class Target : Modifier.Node(), PointerInputModifierNode {
        /**
         * Only Main-pass events are kept, so each dispatch adds one entry however many passes run.
         */
        val events = mutableListOf<PointerEvent>()
        /**
         * Tests replace this after show, either to consume changes or to call send again while
         * dispatching.
         */
        var onEvent: (PointerEvent) -> Unit = {}
        override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
            if (pass == PointerEventPass.Main) { events += pointerEvent; onEvent(pointerEvent) }
        }
        override fun onCancelPointerInput() {}
    }

    private class TargetElement(val node: Target) : ModifierNodeElement<Target>() {
        /**
         * Returns the test's own target, so assertions read the very instance attached to the
         * tree.
         */
        override fun create() = node
        override fun update(node: Target) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 0
    }

    private val target = Target()
    private lateinit var view: AndroidComposeView
    private lateinit var tester: PointerHitTester
    /**
     * Raised by 10 on every send, so each event gets a later time than the last.
     */
    private var uptime = 0L

    // A 100x100 root with the 10x10 target at (40, 40).
    private fun show() {
        val compose = ComposeHost.show {
            Box(Modifier.fillMaxSize()) {
                Box(Modifier.offset(40.dp, 40.dp).size(10.dp).then(TargetElement(target)))
            }
        }
        view = compose.getChildAt(0) as AndroidComposeView
        // Built on the view's root layout node, so hit tests start at the top of the composed
        // tree.
        tester = PointerHitTester(view.root)
    }

    private fun send(x: Float, y: Float, down: Boolean, type: PointerType = PointerType.Touch): Int {
        val density = view.resources.displayMetrics.density
        // Positions are given in dp like the layout, so 45 lands inside the 40 to 50 dp target at
        // any density.
        val position = Offset(x * density, y * density)
        uptime += 10
        val data = PointerInputEventData(
            PointerId(1), uptime, view.localToScreen(position), position, down, 1f, type,
            historical = emptyList()
        )
        // A MotionEvent with the same time and position is passed along with the Compose event
        // data.
        val motion = MotionEvent.obtain(0, uptime, MotionEvent.ACTION_MOVE, position.x, position.y, 0)
        return tester.hitTest(PointerInputEvent(uptime, listOf(data), motion), view, true)
    }

    @Test
    fun dispatchesAPressToTheNodeUnderThePointer() {
        show()
        assertEquals(1, send(45f, 45f, down = true))
        assertEquals(1, target.events.size)
        assertTrue(target.events[0].changes.single().pressed)
    }

    @Test
    fun aPressBesideEveryNodeHitsNothing() {
        show()
        assertEquals(0, send(5f, 5f, down = true))
        assertEquals(0, target.events.size)
    }

    @Test
    fun aTouchJustBesideASmallNodeHitsItButAMouseDoesNot() {
        show()
        // The 10dp target grows to the 48dp minimum touch target for touch only.
        assertEquals(0, send(35f, 45f, down = true, type = PointerType.Mouse))
        // Lifts the mouse so the next send starts a fresh touch press at the same spot. (35, 45)
        // is 5 dp left of the target, inside the 48 dp area, which reaches 19 dp past each side of
        // a 10 dp box.
        send(35f, 45f, down = false, type = PointerType.Mouse)
        assertEquals(1, send(35f, 45f, down = true))
    }

    @Test
    fun aHoveringPointerIsHitTestedWithoutAPress() {
        show()
        // A mouse with down false over the target still reaches it and returns 1.
        assertEquals(1, send(45f, 45f, down = false, type = PointerType.Mouse))
        assertEquals(1, target.events.size)
    }

    @Test
    fun aConsumedMoveOfAPressedPointerSetsTheSecondBit() {
        show()
        send(45f, 45f, down = true)
        // An unconsumed move of the pressed pointer returns 1; once onEvent consumes the changes,
        // the next move returns 3.
        assertEquals(1, send(46f, 45f, down = true))
        target.onEvent = { event -> event.changes.forEach { it.consume() } }
        assertEquals(3, send(47f, 45f, down = true))
    }

    @Test
    fun aCallWhileDispatchingReturnsZero() {
        show()
        val inner = mutableListOf<Int>()
        // This send runs inside the outer dispatch and gets 0, while the outer call still returns
        // 1.
        target.onEvent = { inner += send(45f, 45f, down = true) }
        assertEquals(1, send(45f, 45f, down = true))
        assertEquals(listOf(0), inner)
    }
}
