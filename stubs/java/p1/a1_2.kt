// Stand-in for Compose UI's PointerInputModifierNode, under its shrunk name, for ui/pointer/PointerHitTester.kt
package p1

typealias a1_2 = androidx.compose.ui.node.PointerInputModifierNode
