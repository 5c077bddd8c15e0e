/*
 * TypeDescriptor with an external flag and its ModelType as typeInfo.
 */
package app.descriptors

import model.ModelType

interface FlaggedDeclaration : TypeDescriptor {
    val isExternal: Boolean
    val typeInfo: ModelType
}
