package trend

/**
 * A single data point at a given time. Time is measured in milliseconds.
 */
data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float
)
