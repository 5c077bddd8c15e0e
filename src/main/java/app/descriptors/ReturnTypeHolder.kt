/*
 * Named descriptor exposing a ModelType under the property upperBound.
 */
package app.descriptors

import model.ModelType

interface ReturnTypeHolder : NamedDescriptor {
    val upperBound: ModelType
}
