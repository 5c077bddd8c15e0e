package utils

import functions.GenericTypeWriter

/** Stand-in for kotlin-reflect's DO_NOTHING_3, for ColorUtils: a type writer that writes nothing. */
object NoOpFunctions {
    val doNothing = GenericTypeWriter { _, _, _ -> }
}
