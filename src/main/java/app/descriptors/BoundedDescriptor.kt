/*
 * TypeDescriptor that also exposes a TypeBinding through typeBinding.
 */
package app.descriptors

import binding.TypeBinding

interface BoundedDescriptor : TypeDescriptor {
    val typeBinding: TypeBinding
}
