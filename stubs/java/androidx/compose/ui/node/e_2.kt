// Stand-in for Compose UI's LayoutNode, under its shrunk name, for ui/pointer/PointerHitTester.kt (its W and K: ui/pointer/LayoutNodeNames.kt)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package androidx.compose.ui.node

typealias e_2 = LayoutNode
