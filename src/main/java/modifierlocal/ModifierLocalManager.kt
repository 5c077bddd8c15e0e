/*
 * Records provider and consumer nodes whose modifier-local keys changed, and once per batch of
 * applied changes asks each node reading an affected key to refresh. invalidate registers one
 * end-of-apply listener until that listener runs. The listener walks down from each recorded
 * consumer's head node and from each provider node, gathering readers of the recorded key. It then
 * clears the four vectors and calls updateModifierLocalConsumer once per gathered node. Each node
 * vector and its key vector must stay the same length, since entry i of one pairs with entry i of
 * the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package modifierlocal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import nodes.NodeTraversal
import java.util.HashSet

internal class ModifierLocalManager(private val owner: Owner) {
    private var invalidationPending = false
    private val providerNodes = MutableVector<BackwardsCompatNode>(arrayOfNulls(16), 0)
    private val providerKeys = MutableVector<BaseLocalKey<*>>(arrayOfNulls(16), 0)
    private val consumerNodes = MutableVector<LayoutNode>(arrayOfNulls(16), 0)
    private val consumerKeys = MutableVector<BaseLocalKey<*>>(arrayOfNulls(16), 0)

    companion object {
        // Depth-first walk below startNode using visitedNodes as a stack. It starts at startNode's
        // child in the chain, or with what NodeTraversal.addChildren supplies when there is no
        // child. Subtrees whose aggregateChildKindSet lacks bit 5 are passed straight on to
        // addChildren without examining their chain.
        private fun collectAffectedNodes(
            startNode: Modifier.Node,
            key: BaseLocalKey<*>,
            nodeSet: MutableSet<Any>
        ) {
            // A detached start node throws IllegalStateException.
            check(startNode.node.isAttached)

            val visitedNodes = MutableVector<Modifier.Node>(arrayOfNulls(16), 0)
            val childNode = startNode.node.child
            if (childNode == null) NodeTraversal.addChildren(visitedNodes, startNode.node)
            else visitedNodes.add(childNode)
            while (visitedNodes.isNotEmpty()) {
                val child = visitedNodes.removeAt(visitedNodes.size - 1)
                if (child.aggregateChildKindSet and (1 shl 5) != 0) {
                    var node: Modifier.Node? = child
                    var shouldTraverseChild = true
                    loop@ while (node != null) {
                        if (node.kindSet and (1 shl 5) != 0) {
                            val canNodeReadKey = if (node is ModifierLocalReader) {
                                when (node) {
                                    is BackwardsCompatNode -> {
                                        // A BackwardsCompatNode whose element is a
                                        // ModifierLocalSource and whose readValues already contain
                                        // key is collected for refresh.
                                        if ((node.element is ModifierLocalSource) && (node.readValues as Set<Any>).contains(key)) {
                                            nodeSet += node
                                        }
                                    }
                                }
                                // A reader whose own provider offers the same key shadows it, so
                                // nothing below it is walked; because this test runs after
                                // collection, the node itself is still gathered. Non-readers never
                                // stop the walk.
                                !node.provider.r(key)
                            } else true

                            if (!canNodeReadKey) {
                                shouldTraverseChild = false
                                break@loop
                            }
                        }
                        node = node.child
                    }
                    if (shouldTraverseChild) {
                        NodeTraversal.addChildren(visitedNodes, child)
                    }
                } else {
                    NodeTraversal.addChildren(visitedNodes, child)
                }
            }
        }
    }

    /**
     * Планирует обновление узлов, читающих значения ключей, которые были предоставлены или
     * изменены в зарегистрированных узлах.
     */
    fun invalidate() {
        // Calls made before the listener runs share one registration; the flag is cleared when the
        // listener starts, so a call made while it runs registers another listener.
        if (!invalidationPending) {
            invalidationPending = true
            owner.registerOnEndApplyChangesListener {
                invalidationPending = false

                // A set, so a node reached from several consumers or providers is refreshed only
                // once.
                val consumersToInvalidate = HashSet<Any>()

                for (index in 0 until consumerNodes.size) {
                    val node = consumerNodes[index]
                    val key = consumerKeys[index]
                    val coordinator = node.nodes.head
                    // Consumers whose head node has detached are skipped, because
                    // collectAffectedNodes requires an attached start node.
                    if (coordinator.isAttached) {
                        collectAffectedNodes(coordinator, key, consumersToInvalidate)
                    }
                }

                // Cleared after the walk, so each recorded consumer is handled in one run only.
                consumerNodes.clear()
                consumerKeys.clear()

                for (index in 0 until providerNodes.size) {
                    val node = providerNodes[index]
                    val key = providerKeys[index]
                    if (node.isAttached) collectAffectedNodes(node, key, consumersToInvalidate)
                }

                providerNodes.clear()
                providerKeys.clear()

                // Refreshes start only after both walks finish; the cast holds because
                // collectAffectedNodes adds only BackwardsCompatNode instances.
                for (consumer in consumersToInvalidate) {
                    (consumer as BackwardsCompatNode).updateModifierLocalConsumer()
                }
            }
        }
    }

}
