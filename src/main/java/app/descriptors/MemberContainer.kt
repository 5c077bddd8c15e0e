/*
 * Holds parameters, a ClassIdentifier fqName and a source element, with initialize and resolve
 * steps; AnnotatedDeclaration lists these as its annotations.
 */
package app.descriptors

import model.ModelElement
import names.ClassIdentifier

interface MemberContainer : DescriptorMarker {
    val parameters: ArrayList<*>
    val fqName: ClassIdentifier
    val source: ModelElement
    fun initialize()
    fun resolve()
}
