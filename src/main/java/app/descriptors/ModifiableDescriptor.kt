/*
 * Combines annotations, modifier flags and a name, and adds a ModelElement signature.
 */
package app.descriptors

import model.ModelElement

interface ModifiableDescriptor : AnnotatedDeclaration, FlaggedClassifier, NamedMarker {
    val signature: ModelElement
}
