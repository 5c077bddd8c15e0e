/*
 * Named descriptor that also points to its ModelDeclaration.
 */
package app.descriptors

import model.ModelDeclaration

interface NamedClassLike : NamedDescriptor {
    val declaration: ModelDeclaration
}
