/*
 * Read-only map interface whose builder() returns an f_2 over its key and value types.
 */
package app.collection

import map.f_2

public interface ImmutableMap<K, out V> : Map<K, V> {
    public fun builder(): f_2<K, @UnsafeVariance V>
}
