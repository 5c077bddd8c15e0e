/*
 * Read-only set interface whose add and remove return a b_2 of the element type.
 */
package app.collection

import k0.d2_2
import p0.b_2

public interface PersistentSet<out E> : ImmutableSet<E> {

    public fun add(element: d2_2.c_2): b_2<@UnsafeVariance E>

    public fun remove(element: @UnsafeVariance E): b_2<@UnsafeVariance E>
}
