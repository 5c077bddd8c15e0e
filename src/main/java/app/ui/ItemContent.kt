/*
 * Renders the body of the cycling screen: inside a Box padded by the scaffold's insets, it passes
 * tag, message and the single argument at the current index to ComposableInvoker.invokeComposable.
 * Because index.value is read during composition, a change to the index recomposes this content
 * with the new argument.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.tooling.ComposableInvoker

class ItemContent(val tag: String, val message: String, val args: Array<Any>, val index: MutableState<Int>) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {
        run {
            Box(Modifier.padding(padding)) {
                ComposableInvoker.invokeComposable(tag, message, currentComposer, args[index.value])
            }
        }
    }
}
