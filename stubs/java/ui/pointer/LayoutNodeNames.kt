// Stand-in for Compose UI's LayoutNode members, under their shrunk names, for ui/pointer/PointerHitTester.kt
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package ui.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain

/** The node's modifier chain (LayoutNode.nodes). */
val LayoutNode.W: NodeChain get() = this.nodes

/** The chain's inner coordinator (NodeChain.innerCoordinator). */
val NodeChain.b get() = innerCoordinator

/** LayoutNode.hitTest. */
fun LayoutNode.K(position: Offset, result: HitTestResult, isTouchEvent: Boolean, isInLayer: Boolean) =
    hitTest(position, result, isTouchEvent, isInLayer)
