/*
 * Type parameter holder that lists its upper bounds as ValueParameter items.
 */
package app.descriptors

interface UpperBoundDescriptor : TypeParameterHolder {
    val upperBounds: Collection<ValueParameter>
}
