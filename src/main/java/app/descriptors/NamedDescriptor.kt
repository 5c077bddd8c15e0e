/*
 * Base for descriptors named by an Identifier; it does not extend DescriptorMarker.
 */
package app.descriptors

import names.Identifier

interface NamedDescriptor {
    val name: Identifier
}
