// Stand-in for Compose UI's HitPathTracker, under the name ui/pointer/PointerHitTester.kt uses
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ui.pointer

import androidx.compose.ui.input.pointer.HitPathTracker
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.HitTestResult

class HitTestHelper(val state: LayoutCoordinates) {
    private val tracker = HitPathTracker(state)

    /** The hit-path tree's root (a [HitPathRoot]). */
    val listener: Any get() = tracker.root

    /** addHitPath: records the nodes hit by pointer [id]. */
    fun addHits(id: PointerId, hits: HitTestResult) = tracker.addHitPath(id, hits)
}
