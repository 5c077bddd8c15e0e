@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesImpl
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner

// Compose UI has a public interface under androidx.compose.ui.focus with this name, so this one
// (Compose 1.4's form) lives in app.focus.
/** A modifier node that holds the focus state of a focus target. */
class FocusTargetModifierNode :
    Modifier.Node(), ObserverModifierNode, ModifierLocalModifierNode {

    /** The focus state associated with this focus target. */
    @JvmField
    var focusStateImpl: FocusStateImpl = FocusStateImpl.Inactive

    /**
     * Clears focus if this node holds it; otherwise invalidates the focus event nodes above it.
     */
    override fun onReset() {
        // Active and Captured drop focus through the owner. ActiveParent invalidates the event
        // nodes, then resets to Inactive. Other states do nothing.
        when (focusStateImpl) {
            FocusStateImpl.Active,
            FocusStateImpl.Captured -> requireOwner().focusOwner.clearFocus(true)

            FocusStateImpl.ActiveParent -> {
                scheduleInvalidationForFocusEvents()
                focusStateImpl = FocusStateImpl.Inactive
            }

            FocusStateImpl.Inactive -> scheduleInvalidationForFocusEvents()

            else -> {}
        }
    }

    /** Collects the focus properties of the ancestor property nodes up to the nearest focus target. */
    fun fetchFocusProperties(): FocusPropertiesImpl {
        val properties = FocusPropertiesImpl()
        val start = node
        // The node must be attached before the ancestor chain is walked.
        check(start.isAttached)
        var node: Modifier.Node? = start.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // Layout nodes whose aggregate kind set lacks both bits are skipped whole.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0xc00) != 0) {
                while (node != null) {
                    val kindSet = node.kindSet
                    if ((kindSet and 0xc00) != 0) {
                        // The first node carrying bit 0x400 ends the walk before it adds any
                        // properties.
                        if ((kindSet and 0x400) != 0) return properties
                        check(node is FocusPropertiesModifierNode)
                        node.applyFocusProperties(properties)
                    }
                    node = node.parent
                }
            }
            layoutNode = layoutNode.parent
            // Each parent layout node is scanned from its tail node.
            node = layoutNode?.nodes?.tail
        }

        return properties
    }

    /** Re-reads the focus properties under read observation and clears focus if they report false. */
    fun invalidateFocus() {
        val state = focusStateImpl
        if (state == FocusStateImpl.Active || state == FocusStateImpl.Captured) {
            // The read after the block relies on observeReads running it before returning. Otherwise the
            // lateinit would be unset.
            lateinit var focusProperties: FocusProperties
            observeReads {
                focusProperties = fetchFocusProperties()
            }
            if (!focusProperties.canFocus) {
                requireOwner()
                    .focusOwner
                    .clearFocus(true)
            }
        }
    }

    /** Schedules invalidation of the ancestor focus event nodes that are not focus targets. */
    fun scheduleInvalidationForFocusEvents() {
        val start = node
        check(start.isAttached)
        var node: Modifier.Node? = start.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                while (node != null) {
                    val kindSet = node.kindSet
                    // Nodes with bit 0x400 are passed over without stopping the walk, unlike in fetchFocusProperties.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(node is FocusEventModifierNode)
                        requireOwner()
                            .focusOwner
                            .scheduleInvalidation(node)
                    }
                    node = node.parent
                }
            }
            layoutNode = layoutNode.parent
            node = layoutNode?.nodes?.tail
        }
    }

    /** Re-reads the focus properties and refreshes the focus event nodes if the state changed. */
    override fun onObservedReadsChanged() {
        val previousFocusState = focusStateImpl
        invalidateFocus()
        // Event nodes are refreshed only when invalidateFocus actually changed the state.
        if (previousFocusState != focusStateImpl) scheduleInvalidationForFocusEvents()
    }

    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>() {
        override fun create(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun update(node: FocusTargetModifierNode) {}

        /**
         * There is a single element, so identity equality and a constant hash stay consistent.
         */
        override fun equals(other: Any?) = other === this

        override fun hashCode(): Int = 1739042953
    }
}
