/*
 * Checks that PredicateScrollFilter sends vertical scrolls to verticalPredicate and horizontal
 * ones to horizontalPredicate, and answers false when the matching predicate is null. The event
 * carries 3 vertical and -2 horizontal pixels, so each sign test's result changes as the
 * predicates are swapped.
 */
package app.scroll

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PredicateScrollFilterTest {
    @Test
    fun eachDirectionGoesToItsPredicateAndNullAnswersFalse() {
        val event = RotaryScrollEvent(3f, -2f, 10L)
        val filter = PredicateScrollFilter { it.verticalScrollPixels > 0 }
        assertTrue(filter.handleVerticalScroll(event))
        // The constructor sets only the vertical predicate, so a horizontal scroll answers false.
        assertFalse(filter.handleHorizontalScroll(event))
        filter.horizontalPredicate = { it.horizontalScrollPixels < 0 }
        filter.verticalPredicate = null
        assertTrue(filter.handleHorizontalScroll(event))
        assertFalse(filter.handleVerticalScroll(event))
    }
}
