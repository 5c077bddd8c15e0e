package app.analytics

import builtins.BuiltIns
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import types.ConcreteType
import types.KotlinType
import types.TypeProjection
import types.Variance

/** Stand-in for kotlin-reflect's TypeUtilsKt, for ColorUtils. */
object TypeUtils {
    fun builtIns(type: KotlinType) = BuiltIns.instance

    fun asTypeProjection(type: KotlinType) = TypeProjection(Variance.INVARIANT, type)

    fun makeNullable(type: KotlinType): KotlinType = type.makeNullableAsSpecified(true)

    /** The first bound that is a class and not an interface (kind 2), else the first bound. */
    fun representativeUpperBound(descriptor: TypeParameterDescriptor): KotlinType =
        descriptor.upperBounds.firstOrNull { (it.constructor.declarationDescriptor as? ClassDescriptor)?.kind.let { k -> k != null && k != 2 } }
            ?: descriptor.upperBounds.first()

    /** Every argument becomes *, that is out Any?. */
    fun replaceArgumentsWithStarProjections(type: KotlinType): KotlinType =
        if (type.arguments.isEmpty()) {
            type
        } else {
            ConcreteType(type.constructor, type.isMarkedNullable, type.arguments.map { TypeProjection(Variance.OUT_VARIANCE, BuiltIns.instance.nullableAnyType) }, type.annotations)
        }
}
