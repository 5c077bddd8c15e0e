// Stand-in for Compose UI's HitTestResult, under its shrunk name, for ui/pointer/PointerHitTester.kt
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNUSED_TYPEALIAS_PARAMETER")

package p1

typealias o_2<T> = androidx.compose.ui.node.HitTestResult
