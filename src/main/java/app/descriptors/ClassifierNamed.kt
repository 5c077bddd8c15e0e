/*
 * Named descriptor that also carries a module ClassIdentifier and a scope Identifier.
 */
package app.descriptors

import names.ClassIdentifier
import names.Identifier

interface ClassifierNamed : NamedDescriptor {
    val module: ClassIdentifier
    val scopeName: Identifier
}
