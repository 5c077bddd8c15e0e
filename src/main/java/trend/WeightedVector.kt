/*
 * Holds a fixed-size Float array of zeros and computes its dot product with another vector.
 */
package trend

class WeightedVector(val size: Int) {
    val values: Array<Float>

    init {
        values = Array(size) { 0.0f }
    }

    fun dot(other: WeightedVector): Float {
        var result = 0.0f
        for (i in 0 until size) {
            result += values[i] * other.values[i]
        }
        return result
    }
}
