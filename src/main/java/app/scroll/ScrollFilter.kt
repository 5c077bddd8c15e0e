package app.scroll

import p1.f_2

/**
 * Horizontal and vertical rotary deltas go to separate handlers, each returning Boolean.
 */
interface ScrollFilter : f_2 {

    fun handleHorizontalScroll(
        event: RotaryScrollEvent
    ): Boolean

    fun handleVerticalScroll(
        event: RotaryScrollEvent
    ): Boolean
}
