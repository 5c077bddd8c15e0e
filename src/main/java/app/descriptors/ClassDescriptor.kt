/*
 * Describes a class: its supertype, container name, type arguments, members, enum entries, sealed
 * and permitted subtypes, subclasses and value parameters. It has flags for companion, inline,
 * expect, sealed and abstract, and declares release and close.
 */
package app.descriptors

import model.ModelElement
import names.QualifiedName

interface ClassDescriptor  : TypeParameterHolder, FlaggedClassifier, TypeParameterContainer {
    val superType: ModelElement
    val containerName: QualifiedName
    val typeArgs: ArrayList<*>
    val members: List<*>
    val permittedTypes: List<*>
    val subclasses: Collection<ValueParameter>
    val valueParameters: Collection<ValueParameter>
    val enumEntries: List<*>
    val sealedSubclasses: List<*>
    val isCompanion: Boolean
    val isInline: Boolean
    val isExpect: Boolean
    val isSealed: Boolean
    val isAbstract: Boolean
    fun release()
    fun close()
}
