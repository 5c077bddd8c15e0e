/*
 * Shows one entry of args at a time: a remembered index starting at 0 is shared by the Next
 * button, which advances it, and the body, which displays the entry at that index.
 */
package app.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class CyclingTextContent(val tag: String, val message: String, val args: Array<Any>) {
    @Composable
    operator fun invoke() {
        run {
            val index = remember { mutableStateOf(0) }
            Scaffold(
                floatingActionButton = { CycleContent(index, args)() },
                content = { ItemContent(tag, message, args, index)(it) })
        }
    }
}
