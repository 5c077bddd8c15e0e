package errors

import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptor
import types.TypeConstructorRef

/** Stand-in for kotlin-reflect's ErrorUtils, for ColorUtils: a class that stands for a name that didn't resolve is an error. */
object ErrorUtils {
    fun isError(descriptor: DeclarationDescriptor?) =
        descriptor is ClassifierDescriptor && descriptor.typeConstructor.kind == TypeConstructorRef.Kind.ERROR
}
