/*
 * Passes tag, message and every entry of args to ComposableInvoker.invokeComposable, spreading a
 * clone so the stored array itself is not passed on.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.tooling.ComposableInvoker

class LoggedTextContent(val tag: String, val message: String, val args: Array<Any>) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        run {
            ComposableInvoker.invokeComposable(tag, message, currentComposer, *args.clone())
        }
    }
}
