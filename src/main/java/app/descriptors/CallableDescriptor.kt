/*
 * Modifiable descriptor with type parameters, also listed as typeParameterList descriptors.
 */
package app.descriptors

interface CallableDescriptor : ModifiableDescriptor, TypeParameterContainer {
    val typeParameterList: List<TypeParameterDescriptor>
}
