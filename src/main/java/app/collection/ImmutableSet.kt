/*
 * Read-only marker over Set that adds no members.
 */
package app.collection

public interface ImmutableSet<out E> : Set<E>
