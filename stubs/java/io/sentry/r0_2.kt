package io.sentry

/** Sentry's ITransaction under the shrunk name ColorUtils uses. */
typealias r0_2 = ITransaction
