/*
 * Annotated type parameter with an Identifier name, a reified flag and a TypeDescriptor bound.
 */
package app.descriptors

import names.Identifier

interface TypeParameterDescriptor : AnnotatedDeclaration {
    val name: Identifier
    val isReified: Boolean
    val bound: TypeDescriptor
}
