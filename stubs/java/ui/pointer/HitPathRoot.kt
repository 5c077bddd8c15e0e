// Stand-in for Compose UI's NodeParent (the hit-path tree's root), under the names ui/pointer/PointerHitTester.kt uses
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package ui.pointer

import androidx.compose.ui.input.pointer.NodeParent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates

typealias HitPathRoot = NodeParent

/** removeDetachedPointerInputModifierNodes. */
fun HitPathRoot.cleanUp() = removeDetachedPointerInputModifierNodes()

// The changes map is a view of event.changes, which the tree takes.
/** buildCache: true when the hit nodes have something to dispatch. */
fun HitPathRoot.prepare(changes: Map<PointerId, PointerInputChange>, coordinates: LayoutCoordinates, event: InternalPointerEvent, isInBounds: Boolean) =
    buildCache(event.changes, coordinates, event, isInBounds)

/** dispatchMainEventPass. */
fun HitPathRoot.dispatch(changes: Map<PointerId, PointerInputChange>, coordinates: LayoutCoordinates, event: InternalPointerEvent, isInBounds: Boolean) =
    dispatchMainEventPass(event.changes, coordinates, event, isInBounds)

/** dispatchFinalEventPass. */
fun HitPathRoot.finish(event: InternalPointerEvent) = dispatchFinalEventPass(event)
