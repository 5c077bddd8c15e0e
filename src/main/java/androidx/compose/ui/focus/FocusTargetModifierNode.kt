package androidx.compose.ui.focus

import androidx.compose.ui.node.e_2

import p1.c0_2
import p1.g_2
import p1.l0_2
import p1.m0_2

import v0.f_2

import y0.m_2
import y0.n_2
import y0.o_2
import y0.w_2

/** A modifier node that holds the focus state of a focus target. */
class FocusTargetModifierNode :
    f_2.c_2(), l0_2, o1.f_2 {

    /** The focus state associated with this focus target. */
    @JvmField
    var G: w_2 = w_2.Inactive

    /**
     * Clears focus if this node holds it; otherwise invalidates the focus event nodes above it.
     */
    override fun F() {
        // Active and Captured drop focus through the owner. ActiveParent invalidates the event
        // nodes, then resets to Inactive. Other states do nothing.
        when (G) {
            w_2.Active,
            w_2.Captured -> g_2.f(this).focusOwner.l(true)

            w_2.ActiveParent -> {
                I()
                G = w_2.Inactive
            }

            w_2.Inactive -> I()

            else -> {}
        }
    }

    /** Collects the focus properties of the ancestor property nodes up to the nearest focus target. */
    fun G(): n_2 {
        val properties = n_2()
        val start = w
        // The node must be attached before the ancestor chain is walked.
        check(start.F)
        var node: f_2.c_2? = start.z
        var layoutNode: e_2? = g_2.e(this)
        while (layoutNode != null) {
            // Layout nodes whose aggregate kind set lacks both bits are skipped whole.
            if ((layoutNode.W.e.y and 0xc00) != 0) {
                while (node != null) {
                    val kindSet = node.x
                    if ((kindSet and 0xc00) != 0) {
                        // The first node carrying bit 0x400 ends the walk before it adds any
                        // properties.
                        if ((kindSet and 0x400) != 0) return properties
                        check(node is o_2)
                        node.v(properties)
                    }
                    node = node.z
                }
            }
            layoutNode = layoutNode.G()
            // Each parent layout node is scanned from its d node.
            node = layoutNode?.W?.d
        }

        return properties
    }

    /** Re-reads the focus properties under read observation and clears focus if they report false. */
    fun H() {
        val state = G
        if (state == w_2.Active || state == w_2.Captured) {
            // The read after the block relies on m0_2.a running it before returning. Otherwise the
            // lateinit would be unset.
            lateinit var focusProperties: m_2
            m0_2.a(this) {
                focusProperties = G()
            }
            if (!focusProperties.a()) {
                g_2
                    .f(this)
                    .focusOwner
                    .l(true)
            }
        }
    }

    /** Schedules invalidation of the ancestor focus event nodes that are not focus targets. */
    fun I() {
        val start = w
        check(start.F)
        var node: f_2.c_2? = start.z
        var layoutNode: e_2? = g_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.W.e.y and 0x1400) != 0) {
                while (node != null) {
                    val kindSet = node.x
                    // Nodes with bit 0x400 are passed over without stopping the walk, unlike in G.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(node is y0.e_2)
                        g_2
                            .f(this)
                            .focusOwner
                            .c(node)
                    }
                    node = node.z
                }
            }
            layoutNode = layoutNode.G()
            node = layoutNode?.W?.d
        }
    }

    /** Re-reads the focus properties and refreshes the focus event nodes if the state changed. */
    override fun z() {
        val previousFocusState = G
        H()
        // Event nodes are refreshed only when H actually changed the state.
        if (previousFocusState != G) y0.f_2.b(this)
    }

    object FocusTargetModifierElement : c0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        /**
         * There is a single element, so identity equality and a constant hash stay consistent.
         */
        override fun equals(other: Any?) = other === this

        override fun hashCode(): Int = 1739042953
    }
}
