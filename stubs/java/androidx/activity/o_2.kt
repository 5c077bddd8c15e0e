package androidx.activity

import trend.SeriesBuffer
import kotlin.math.sqrt

/** Stand-in for Compose's least-squares polynomial fit that the velocity tracker uses. */
object o_2 {
    /**
     * Fits y = c0 + c1 x + c2 x^2 (up to [degree]) to the points; returns c0..c[degree].
     * Throws IllegalArgumentException when the points give no unique fit.
     */
    @JvmStatic
    fun h(x: List<Float>, y: List<Float>, degree: Int = 2): FloatArray {
        require(degree >= 1) { "The degree must be at positive integer" }
        require(x.size == y.size) { "x and y must be the same length" }
        require(x.isNotEmpty()) { "At least one point must be provided" }
        val m = x.size
        val n = minOf(degree, m - 1) + 1
        // Gram-Schmidt: q holds orthonormal columns of the Vandermonde matrix, r = Q^T A.
        val q = SeriesBuffer(n, m)
        val r = SeriesBuffer(n, n)
        for (j in 0 until n) {
            for (i in 0 until m) q.setValue(power(x[i], j), j, i)
            for (k in 0 until j) {
                val d = q.getColumn(j).dot(q.getColumn(k))
                for (i in 0 until m) q.setValue(q.getValue(j, i) - d * q.getValue(k, i), j, i)
            }
            val norm = sqrt(q.getColumn(j).dot(q.getColumn(j)))
            if (norm < 0.000001f) {
                throw IllegalArgumentException("Vectors are linearly dependent or zero so no solution.")
            }
            for (i in 0 until m) q.setValue(q.getValue(j, i) / norm, j, i)
        }
        for (j in 0 until n) for (k in j until n) {
            var d = 0f
            for (i in 0 until m) d += q.getValue(j, i) * power(x[i], k)
            r.setValue(d, j, k)
        }
        // Back-substitution of R c = Q^T y.
        val c = FloatArray(degree + 1)
        for (j in n - 1 downTo 0) {
            var d = 0f
            for (i in 0 until m) d += q.getValue(j, i) * y[i]
            for (k in j + 1 until n) d -= r.getValue(j, k) * c[k]
            c[j] = d / r.getValue(j, j)
        }
        return c
    }

    private fun power(value: Float, exponent: Int): Float {
        var result = 1f
        repeat(exponent) { result *= value }
        return result
    }
}
