/*
 * Type-level descriptor that adds no members to AnnotatedDeclaration.
 */
package app.descriptors

interface TypeDescriptor : AnnotatedDeclaration
