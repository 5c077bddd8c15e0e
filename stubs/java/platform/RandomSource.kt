// Stand-in for the Kotlin standard library's AbstractPlatformRandom, which is internal there and so
// can't be extended from this module: a kotlin.random.Random that draws from a java.util.Random.
package platform

import java.util.Random

abstract class RandomSource : kotlin.random.Random() {
    abstract fun currentRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        (currentRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = currentRandom().nextInt()
}
