package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.tooling.ComposableInvoker

class ShowTextContent(val tag: String, val message: String) {
        @OptIn(ExperimentalComposeUiApi::class)
        @Composable
        operator fun invoke() {
            run {
                // Calls invokeComposable with no arguments; only tag and message are passed on.
                ComposableInvoker.invokeComposable(tag, message, currentComposer)
            }
        }
    }
