package app.scroll

import v0.f_2

class PredicateScrollFilter(
    var verticalPredicate: ((RotaryScrollEvent) -> Boolean)?
) : f_2.c_2(), ScrollFilter {

    /**
     * Starts null, so horizontal events yield false until a predicate is set; a null
     * verticalPredicate behaves alike.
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
