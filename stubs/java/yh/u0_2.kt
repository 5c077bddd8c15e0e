package yh

import ki.d_2

/** Stand-in for kotlin-reflect's lambda that writes a parameter type as its JVM descriptor. */
object u0_2 {
    @JvmField
    val w: (Class<*>) -> CharSequence = { d_2.b(it) }
}
