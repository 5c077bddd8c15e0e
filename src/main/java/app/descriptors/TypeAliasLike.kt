/*
 * TypeDescriptor exposing the ModelType it expands to as expandedType.
 */
package app.descriptors

import model.ModelType

interface TypeAliasLike : TypeDescriptor {
    val expandedType: ModelType
}
