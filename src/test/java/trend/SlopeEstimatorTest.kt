/*
 * Checks a slope estimator that fits timed samples held in a history array, with index marking the
 * newest, and reports units per second. It also checks PairedEstimator's starting state and
 * SeriesBuffer's spreading of mixed inputs into one array.
 */
package trend

import org.junit.Assert.assertEquals
import org.junit.Test

class SlopeEstimatorTest {
    private fun estimator(vararg samples: Pair<Long, Float>) = SlopeEstimator().apply {
        // Fills history from slot 0 and points index at the last sample, which is treated as the
        // newest.
        samples.forEachIndexed { i, (time, value) -> history[i] = DataPointAtTime(time, value) }
        index = samples.size - 1
    }

    @Test
    fun estimatesTheSlopeInUnitsPerSecond() {
        val tracker = estimator(0L to 0f, 10L to 20f, 20L to 40f, 30L to 60f)
        // 20 units per 10 ms is 2 per ms, which is 2000 per second; the 1f tolerance absorbs float
        // error.
        assertEquals(2000f, tracker.estimateSlope(), 1f)
    }

    @Test
    fun fewSamplesOldSamplesAndGapsGiveNoSlope() {
        assertEquals(0f, SlopeEstimator().estimateSlope(), 0f)
        assertEquals(0f, estimator(0L to 0f, 10L to 20f).estimateSlope(), 0f)
        // Samples older than 100 ms before the newest, or after a gap of more than 40 ms, are left out.
        assertEquals(0f, estimator(0L to 0f, 10L to 20f, 60L to 40f, 70L to 60f).estimateSlope(), 0f)
        // The 149 ms gap drops the two early samples, and the two that remain are too few for a
        // slope, like the two-sample case above.
        assertEquals(0f, estimator(0L to 0f, 1L to 2f, 150L to 0f, 151L to 5f).estimateSlope(), 0f)
        // The same time three times gives no fit.
        assertEquals(0f, estimator(5L to 0f, 5L to 1f, 5L to 2f).estimateSlope(), 0f)
    }

    @Test
    fun pairedEstimatorStartsAtZero() {
        val paired = PairedEstimator()
        assertEquals(0f, paired.fast.estimateSlope() + paired.slow.estimateSlope(), 0f)
    }

    @Test
    fun seriesBufferSpreadsArraysCollectionsAndIterators() {
        val buffer = SeriesBuffer(4)
        buffer.add("a")
        buffer.addAll(arrayOf("b", "c"))
        buffer.addAll(listOf("d"))
        buffer.addAll(sequenceOf("e").asIterable())
        buffer.addAll(listOf("f").iterator())
        // null adds nothing. An Int is none of the spreadable kinds and must throw
        // UnsupportedOperationException.
        buffer.addAll(null)
        assertEquals(listOf("a", "b", "c", "d", "e", "f"), buffer.toArray(arrayOf()).toList())
        try {
            buffer.addAll(1)
            throw AssertionError("spread an Int")
        } catch (e: UnsupportedOperationException) {
        }
    }
}
