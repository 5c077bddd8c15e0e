/*
 * Node interface with one handler per scroll axis; each handler takes a rotary event and returns a
 * Boolean.
 */
package app.scroll

import androidx.compose.ui.node.DelegatableNode

interface ScrollFilter : DelegatableNode {

    fun handleHorizontalScroll(
        event: RotaryScrollEvent
    ): Boolean

    fun handleVerticalScroll(
        event: RotaryScrollEvent
    ): Boolean
}
