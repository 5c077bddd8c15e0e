/*
 * Modifiable descriptor with an outer TypeDescriptor, an inner flag and unbind.
 */
package app.descriptors

interface SimpleDescriptor : ModifiableDescriptor {
    val outerType: TypeDescriptor
    val isInner: Boolean
    fun unbind()
}
