/*
 * Draws the extended floating button with the shared Next label; each click moves the shared index
 * on to the next item, wrapping at the end.
 */
package app.ui

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CycleContent(val index: MutableState<Int>, val items: Array<Any>) {
    @Composable
    operator fun invoke() {
        run {
            ExtendedFloatingActionButton(text = NextButtonHolder.nextButtonContent,
                onClick = IndexCycler(index, items))
        }
    }
}
