/*
 * Modifiable descriptor with type parameters, an open flag, a bound list and typeRef.
 */
package app.descriptors

import model.ModelType

interface ExtendedDescriptor : ModifiableDescriptor, TypeParameterContainer {
    val isOpen: Boolean
    val boundList: List<TypeParameterDescriptor>
    val typeRef: ModelType
}
