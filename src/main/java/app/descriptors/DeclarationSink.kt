/*
 * Annotated declaration keyed by annotationKey that accepts handlers through register and has
 * flush.
 */
package app.descriptors

import names.QualifiedName

interface DeclarationSink : AnnotatedDeclaration, DescriptorMarker {
    val annotationKey: QualifiedName
    fun flush()
    fun register(handler: Function1<*, *>)
}
