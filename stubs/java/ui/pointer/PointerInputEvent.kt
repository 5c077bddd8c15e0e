// Stand-in for Compose UI's PointerInputEvent, PositionCalculator and InternalPointerEvent, under the names ui/pointer/PointerHitTester.kt uses
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package ui.pointer

typealias PointerInputEvent = androidx.compose.ui.input.pointer.PointerInputEvent

typealias PositionCalculator = androidx.compose.ui.input.pointer.PositionCalculator

// Named here too: Kotlin 2.2 writes an unnamed local of Compose's own (expect) type as error.NonExistentClass.
typealias InternalPointerEvent = androidx.compose.ui.input.pointer.InternalPointerEvent
