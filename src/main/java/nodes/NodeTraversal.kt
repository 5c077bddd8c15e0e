@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nodes

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode as layoutNodeOf

/** Walks between a modifier node and the layout nodes of the Compose tree. */
internal object NodeTraversal {
    /** The layout node that holds [node]. */
    fun requireLayoutNode(node: DelegatableNode): LayoutNode = node.layoutNodeOf()

    /** Queues the head node of each child layout node of [node]'s layout node. */
    fun addChildren(nodes: MutableVector<Modifier.Node>, node: Modifier.Node) {
        node.layoutNodeOf()._children.forEach { nodes.add(it.nodes.head) }
    }
}
