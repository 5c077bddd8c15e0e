package trend

import androidx.activity.o_2
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * How [SlopeEstimator] turns the recorded samples into a slope.
 */
enum class SlopeStrategy {
    UNWEIGHTED_LEAST_SQUARES,
    IMPULSE
}

/**
 * Maintains a history of datapoints and timestamps, and estimates the
 * slope of the most recent consecutive samples.
 */
class SlopeEstimator {
    private val samplingWindowMS = 100f /* Only samples within 100ms of the newest one are used */
    private val maxGapMS = 40f /* Max 40ms gap between consecutive samples in window */
    private val maxHistorySize = 20
    val strategy: SlopeStrategy = SlopeStrategy.UNWEIGHTED_LEAST_SQUARES
    val minSamples: Int

    /**
     * Slot of the newest sample. history is a ring of maxHistorySize slots that is read backwards
     * from here.
     */
    var index: Int = 0
    val inverted: Boolean = false
    val history: Array<DataPointAtTime?> = Array(maxHistorySize) { null }

    init {
        this.minSamples = when (this.strategy) {
            SlopeStrategy.UNWEIGHTED_LEAST_SQUARES -> 3
            SlopeStrategy.IMPULSE -> 2
        }
    }

    /**
     * Estimates the slope of the samples recorded within the sampling window,
     * in units per second. Returns 0 when there are too few samples.
     */
    fun estimateSlope(): Float {
        val y = ArrayList<Float>()
        val x = ArrayList<Float>()

        var startIdx = this.index
        // An empty newest slot means there is no data, so the slope is 0.
        val end = history[startIdx] ?: return 0.0f
        var lastSample = end
        var sampleCount = 0
        while (true) {
            val sample = history[startIdx] ?: break
            // dist is the sample's age relative to the newest sample. x stores it negated, so the
            // newest sample sits at 0 and a sample 30ms older sits at -30.
            val dist = end.time - sample.time
            val sampleDist = abs(sample.time - lastSample.time)

            // Stops at the first empty slot, at the first sample older than the window, or at a
            // gap to the previously taken sample that is larger than maxGapMS.
            if (dist > samplingWindowMS || sampleDist > maxGapMS) {
                break
            }

            y.add(sample.dataPoint)
            x.add(-dist.toFloat())
            lastSample = sample

            // Wraps from slot 0 to the last slot.
            if (startIdx == 0) {
                startIdx = maxHistorySize
            }
            --startIdx
            // Stops after one full lap so that no slot is read twice.
            if (++sampleCount >= maxHistorySize) {
                break
            }
        }

        if (sampleCount < minSamples) {
            return 0.0f
        }
        var slope = 0.0f
        when (strategy) {
            SlopeStrategy.UNWEIGHTED_LEAST_SQUARES -> {
                slope = try {
                    // Element 1 of the fit is taken as the slope. An IllegalArgumentException from
                    // the fit yields 0.
                    o_2.h(x, y)[1]
                } catch (e: IllegalArgumentException) {
                    0.0f
                }
            }

            SlopeStrategy.IMPULSE -> {
                val n = y.size
                if (n < 2) {
                    return 0.0f
                }
                if (n == 2) {
                    if (x[0] == x[1]) {
                        return 0.0f
                    }
                    slope = if (inverted) y[0] / (x[0] - x[1]) else (y[0] - y[1]) / (x[0] - x[1])
                } else {
                    val firstNonZeroIndex = 0
                    val lastNonZeroIndex = n - 1
                    // slope accumulates energy here and is converted back below.
                    for (i in lastNonZeroIndex downTo (firstNonZeroIndex + 1)) {
                        if (x[i] == x[i - 1]) {
                            continue  // Avoid division by zero.
                        }
                        // Turns the accumulated energy back into a slope. For example, energy 8
                        // gives 4 and energy -8 gives -4.
                        val previousSlope = sign(slope) * sqrt(2 * abs(slope).toDouble()).toFloat()
                        val current = (if (inverted) -y[i - 1] else y[i] - y[i - 1]) / (x[i] - x[i - 1])
                        slope += abs(current) * (current - previousSlope)
                        if (i == lastNonZeroIndex) {
                            // The loop runs from the oldest pair to the newest, so the oldest
                            // segment counts half.
                            slope *= 0.5f
                        }
                    }
                    // Convert back to the slope.
                    slope = sign(slope) * sqrt(2 * abs(slope).toDouble()).toFloat()
                }
            }
        }
        // For example, 0.5 units per ms becomes 500 units per second.
        return slope * 1e3f /* Convert from per millisecond to per second */
    }
}
