package resolve

import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor

/** Stand-in for kotlin-reflect's isInlineClass, for ColorUtils. */
object InlineClasses {
    fun isInlineClass(descriptor: DeclarationDescriptor) = descriptor is ClassDescriptor && descriptor.inlineUnderlyingType != null
}
