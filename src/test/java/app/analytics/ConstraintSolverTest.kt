/*
 * Checks ConstraintSolver.resolveDimensions on one widget inside a fixed-size container, and
 * hasFlag as a bitmask test. Behaviour 4 on both axes fixes position, size, state and anchor
 * solver values. A wrap-style container leaves all of them as they were.
 */
package app.analytics

import app.layout.Widget
import app.layout.WidgetContainer
import app.solver.EquationSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConstraintSolverTest {
    @Test
    fun matchParentWidgetsAreFixedToTheContainerLessTheMargins() {
        val container = WidgetContainer().apply { width = 200; height = 100 }
        val widget = Widget().apply {
            // Behaviour 4 on both axes is the case the test name calls match parent.
            dimensionBehaviours = intArrayOf(4, 4)
            leftAnchor.margin = 10; rightAnchor.margin = 20; topAnchor.margin = 5; bottomAnchor.margin = 5
            minHeight = 120; baselineDistance = 12
        }
        ConstraintSolver.resolveDimensions(container, EquationSystem(), widget)
        // Width is 200 - 10 - 20 = 170, x is the left margin, 10, and the horizontal state becomes
        // 2.
        assertEquals(listOf(10, 170, 2), listOf(widget.x, widget.width, widget.horizontalState))
        // Height would be 100 - 5 - 5 = 90, but minHeight 120 wins; y is the top margin, 5.
        assertEquals(listOf(5, 120, 2), listOf(widget.y, widget.height, widget.verticalState))
        // Anchor values are edges. Right is 10 + 170 = 180, bottom is 100 - 5 = 95 (not from the
        // 120 height), and baseline is y + baselineDistance = 5 + 12 = 17.
        assertEquals(listOf(10, 180, 5, 95, 17), listOf(widget.leftAnchor, widget.rightAnchor, widget.topAnchor,
            widget.bottomAnchor, widget.baselineAnchor).map { it.solverVariable.value })
    }

    @Test
    fun wrapContentContainersAndOtherWidgetsAreLeft() {
        // A container whose horizontal behaviour is 2 leaves the widget alone, even though the
        // widget asks for behaviour 4.
        val container = WidgetContainer().apply { width = 200; dimensionBehaviours = intArrayOf(2, 1) }
        val widget = Widget().apply { dimensionBehaviours = intArrayOf(4, 1); width = 7 }
        ConstraintSolver.resolveDimensions(container, EquationSystem(), widget)
        // The width keeps its own 7 and both states stay -1, and no anchor gets a solver variable.
        assertEquals(listOf(7, -1, -1), listOf(widget.width, widget.horizontalState, widget.verticalState))
        assertNull(widget.leftAnchor.solverVariable)
        // The results match a test of value & flag == flag: 6 & 4 = 4 is true, but 6 & 5 = 4, not
        // 5, is false.
        assertEquals(true, ConstraintSolver.hasFlag(6, 4))
        assertEquals(false, ConstraintSolver.hasFlag(6, 5))
    }
}
