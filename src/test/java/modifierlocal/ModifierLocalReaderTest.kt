/*
 * Checks modifier-local reading in a real composed tree. A Node inside a Box that provides
 * element's value reads that value back through read. For a key no ancestor provides, it gets the
 * key's default. The providers are also checked against their own key and another one.
 */
package modifierlocal

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.fragment.app.z_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHost

@RunWith(RobolectricTestRunner::class)
class ModifierLocalReaderTest {
    private val key = LocalKey { "default" }
    private val other = LocalKey { "other default" }
    /**
     * Pairs key with "provided"; other has no element, so reading it falls back to its default
     * lambda.
     */
    private val element = object : KeyedValueElement<String> {
        override val key = this@ModifierLocalReaderTest.key
        override val value = "provided"
    }

    // A node of the real tree that is a reader and, when given an element, a provider.
    class Node(private val provided: KeyedValueElement<*>?) :
        Modifier.Node(), ModifierLocalReader, ModifierLocalModifierNode {
        override val provider: z_2 get() = provided?.let { SingleKeyProvider(it) } ?: EmptyProvider.EMPTY
        /**
         * Only the inner, non-providing node stores itself, so the test reads from below the
         * provider.
         */
        override fun onAttach() { if (provided == null) reader = this }
    }

    data class Element(val provided: KeyedValueElement<*>?) : ModifierNodeElement<Node>() {
        override fun create() = Node(provided)
        override fun update(node: Node) {}
    }

    /**
     * Kept in the companion so the node that the composition creates can hand itself to the test.
     */
    companion object { var reader: Node? = null }

    @Test
    fun readFindsTheAncestorsValueElseTheDefault() {
        ComposeHost.show {
            Box(Modifier.then(Element(element))) { Box(Modifier.then(Element(null))) }
        }
        assertEquals("provided", reader!!.read(key))
        assertEquals("other default", reader!!.read(other))
    }

    @Test
    fun providersAnswerOnlyTheirOwnKey() {
        val single = SingleKeyProvider(element)
        assertTrue(single.r(key))
        assertFalse(single.r(other))
        assertFalse(EmptyProvider.EMPTY.r(key))
        assertThrows { single.s(other) }
        assertThrows { EmptyProvider.EMPTY.s(key) }
    }

    /**
     * Returns only when the block throws IllegalStateException. Any other exception propagates,
     * and no exception fails the test.
     */
    private fun assertThrows(block: () -> Unit) {
        try { block() } catch (e: IllegalStateException) { return }
        throw AssertionError("expected IllegalStateException")
    }
}
