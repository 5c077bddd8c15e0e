/*
 * Declaration that carries annotation containers, found by QualifiedName, and has a complete step.
 */
package app.descriptors

import names.QualifiedName

interface AnnotatedDeclaration : DescriptorMarker {
    val annotations: Collection<MemberContainer>
    fun complete()
    fun findAnnotation(key: QualifiedName): MemberContainer?
}
