/*
 * Scroll filter node that answers each axis by calling an optional predicate; an unset predicate
 * answers false.
 */
package app.scroll

import androidx.compose.ui.Modifier

class PredicateScrollFilter(
    var verticalPredicate: ((RotaryScrollEvent) -> Boolean)?
) : Modifier.Node(), ScrollFilter {

    /**
     * Null at construction, so horizontal events answer false until a predicate is assigned.
     */
    var horizontalPredicate: ((RotaryScrollEvent) -> Boolean)? = null

    override fun handleHorizontalScroll(
        event: RotaryScrollEvent
    ): Boolean {
        return horizontalPredicate?.invoke(event) ?: false
    }

    override fun handleVerticalScroll(
        event: RotaryScrollEvent
    ): Boolean {
        return verticalPredicate?.invoke(event) ?: false
    }
}
