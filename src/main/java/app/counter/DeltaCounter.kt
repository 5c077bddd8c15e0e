/*
 * Holds one mutable integer count that starts at zero.
 */
package app.counter

data class DeltaCounter(var count: Int = 0)
