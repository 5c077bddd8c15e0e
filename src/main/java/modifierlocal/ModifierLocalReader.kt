@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package modifierlocal

import androidx.fragment.app.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import nodes.NodeTraversal

/**
 * Когда класс реализует этот интерфейс, он читает значения [LocalKey],
 * предоставленные узлами выше по иерархии.
 */
interface ModifierLocalReader : LocalReader, DelegatableNode {
    /** Ключи и значения, которые предоставляет этот узел. */
    val provider: z_2 get() = EmptyProvider.EMPTY

    /**
     * Значение ключа от ближайшего предка, который его предоставляет, иначе значение по умолчанию.
     */
    override fun read(key: LocalKey<*>): Any? {
        require(this.node.isAttached)
        check(node.isAttached)
        // Starts at the parent, so this node's own provider is never consulted.
        var node: Modifier.Node? = this.node.parent

        var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(this)

        while (layoutNode != null) {
            // Layout nodes whose head aggregate lacks bit 5 are skipped without walking their
            // nodes.
            if (layoutNode.nodes.head.aggregateChildKindSet and (1 shl 5) != 0) {
                while (node != null) {
                    if (node.kindSet and (1 shl 5) != 0) {
                        if (node is ModifierLocalReader) {
                            val prov = node.provider
                            if (prov.r(key)) return prov.s(key)
                        }
                    }
                    node = node.parent
                }
            }
            layoutNode = layoutNode.parent
            // Continue from the next layout node's tail and walk parents again.
            node = layoutNode?.nodes?.tail
        }
        // No ancestor provided the key, so defaultFactory runs anew on every such call.
        return key.defaultFactory()
    }
}
