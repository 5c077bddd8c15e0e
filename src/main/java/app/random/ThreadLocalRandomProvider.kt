/*
 * Supplies the calling thread's ThreadLocalRandom as the current Random, so threads do not share a
 * single Random instance.
 */
package app.random

import platform.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : RandomSource() {
    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
