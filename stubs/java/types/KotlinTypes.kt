package types

import names.FqName

// Stand-ins for kotlin-reflect's type model (KotlinType, TypeProjection, Variance, TypeAttributes,
// KotlinTypeFactory), under the names ColorUtils uses; KotlinType is the TypeModel AndroidCompatUtils uses.

typealias KotlinType = TypeModel

typealias IntersectionTypeConstructor = IntersectionConstructor

enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

/** A type argument: its type and how it is projected (in, out or neither). */
data class TypeProjection(val projectionKind: Variance, val type: KotlinType)

/** What is attached to a type; here the names of its annotations. */
class TypeAttributes(val annotations: List<FqName>) {
    companion object {
        val empty = TypeAttributes(emptyList())
    }
}

object TypeFactory {
    fun simpleType(
        attributes: TypeAttributes,
        constructor: TypeConstructorRef,
        arguments: List<TypeProjection>,
        nullable: Boolean,
        refiner: Any?,
    ): KotlinType = ConcreteType(constructor, nullable, arguments, attributes.annotations)
}
