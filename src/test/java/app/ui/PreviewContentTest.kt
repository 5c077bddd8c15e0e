/*
 * Checks the preview entry points that look up a composable by class and method name and then run
 * it. Each test composes one entry point through ComposeHost and reads the shared shown list that
 * the sample composables append to. That list lives at top level, so clear() empties it before
 * every test to keep one test's runs out of the next.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ComposeHost

// Composables that the preview runner finds by class and method name; each records its run.
val shown = ArrayList<String>()

@Composable
fun Plain() { shown += "plain" }

@Composable
fun Greeting(name: String) { shown += name }

@RunWith(RobolectricTestRunner::class)
class PreviewContentTest {
    /**
     * The JVM class Kotlin generates for this file's top-level functions, which is where Plain and
     * Greeting are found.
     */
    private val samples = "app.ui.PreviewContentTestKt"

    @Before
    fun clear() = shown.clear()

    @Test
    fun showTextAndLoggedTextRunTheNamedComposable() {
        ComposeHost.show { ShowTextContent(samples, "Plain")() }
        ComposeHost.show { LoggedTextContent(samples, "Greeting", arrayOf("Ann"))() }
        // Recomposition can run a composable more than once, so distinct() keeps each output once,
        // in the order it first appeared.
        assertEquals(listOf("plain", "Ann"), shown.distinct())
    }

    @Test
    fun nextButtonCyclesThroughTheArguments() {
        val view = ComposeHost.show { CyclingTextContent(samples, "Greeting", arrayOf("a", "b"))() }
        fun clickNext() {
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::find)
            find(ComposeHost.root(view))!!.config[SemanticsActions.OnClick].action!!()
            ComposeHost.idle()
        }
        clickNext()
        clickNext()
        // Recompositions may repeat a run; only the changes of argument count.
        assertEquals(listOf("a", "b", "a"), shown.filterIndexed { i, s -> i == 0 || shown[i - 1] != s })
    }
}
