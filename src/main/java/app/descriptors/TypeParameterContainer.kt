/*
 * Descriptor that holds its type parameters in an untyped ArrayList.
 */
package app.descriptors

interface TypeParameterContainer : DescriptorMarker {
    val typeParameters: ArrayList<*>
}
