/*
 * Checks that a FocusTargetModifierNode gathers the focusProperties set on the layout nodes around
 * it. Keeping wraps the singleton element's create call so the test can grab the node Compose
 * builds, and attachedUnder puts that node in an inner Box under the modifier being tested.
 */
package app.focus

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.node.ModifierNodeElement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHost

@RunWith(RobolectricTestRunner::class)
class FocusTargetModifierNodeTest {
    // Creates the node through the singleton element and keeps it for the test.
    private class Keeping : ModifierNodeElement<FocusTargetModifierNode>() {
        var node: FocusTargetModifierNode? = null
        override fun create() = FocusTargetModifierNode.FocusTargetModifierElement.create().also { node = it }
        override fun update(node: FocusTargetModifierNode) {}
        /**
         * Identity equality makes each Keeping a distinct element. The constant hash stays
         * consistent with that, because only the same object is ever equal.
         */
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 0
    }

    private fun attachedUnder(modifier: Modifier): FocusTargetModifierNode {
        val keeping = Keeping()
        ComposeHost.show { Box(modifier) { Box(Modifier.then(keeping)) } }
        // node is set only inside create, so this relies on show composing the content before it
        // returns; the !! fails if create never ran.
        return keeping.node!!
    }

    @Test
    fun collectsTheFocusPropertiesOfItsAncestors() {
        assertTrue(attachedUnder(Modifier).fetchFocusProperties().canFocus)
        // canFocus = false on the outer Box must reach the inner target, while with a plain
        // Modifier the default of true comes back.
        assertFalse(attachedUnder(Modifier.focusProperties { canFocus = false }).fetchFocusProperties().canFocus)
    }
}
