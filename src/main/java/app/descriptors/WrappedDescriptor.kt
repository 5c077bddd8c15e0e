/*
 * Modifiable descriptor backed by a delegate TypeDescriptor and flagged by isDelegated.
 */
package app.descriptors

interface WrappedDescriptor : ModifiableDescriptor {
    val delegate: TypeDescriptor
    val isDelegated: Boolean
}
