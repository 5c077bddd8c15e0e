package vj

/** Stand-in for kotlin-reflect's ErrorTypeKind, under its shrunk name, for androidx/activity/p_2.kt: the message of an error type. */
enum class h_2(val debugMessage: String) {
    ERROR_FLEXIBLE_TYPE("Error java flexible type with id %s. (%s..%s)")
}
