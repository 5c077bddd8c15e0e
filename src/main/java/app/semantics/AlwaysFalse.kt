/*
 * A reusable function object that always returns false, used for defaults.
 */
package app.semantics

object AlwaysFalse : () -> Boolean {
    override operator fun invoke(): Boolean = false
}
