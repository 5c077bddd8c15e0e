/*
 * Joins annotation support and an Identifier name without adding members.
 */
package app.descriptors

interface TypeParameterHolder : AnnotatedDeclaration, NamedMarker
