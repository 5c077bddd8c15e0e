/*
 * DescriptorMarker subtype exposing an Identifier name, separate from NamedDescriptor.
 */
package app.descriptors

import names.Identifier

interface NamedMarker : DescriptorMarker {
    val name: Identifier
}
