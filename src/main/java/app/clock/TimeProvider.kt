/*
 * Exposes the current time in milliseconds behind an interface.
 */
package app.clock

interface TimeProvider {
    val currentTimeMillis: Long
}
