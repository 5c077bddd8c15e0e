/*
 * List interface whose add, remove, set and mutate operations each return a PersistentList.
 * @UnsafeVariance lets the covariant E appear in their parameters, and builder() returns an f_2 of
 * the element type.
 */
package app.collection

import n0.b_2
import n0.f_2

public interface PersistentList<out E> : ImmutableList<E> {

    public fun builder(): f_2<@UnsafeVariance E>

    public fun mutate(mutator: b_2.a): PersistentList<E>

    public fun add(element: @UnsafeVariance E): PersistentList<E>

    public fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    public fun removeAt(index: Int): PersistentList<E>

    public fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    public fun remove(element: @UnsafeVariance E): PersistentList<E>

    public fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>
}
