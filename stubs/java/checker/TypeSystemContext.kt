package checker

import builtins.PrimitiveType
import descriptors.ClassDescriptor
import names.FqName
import types.KotlinType
import types.TypeChecks
import types.TypeConstructorRef

/** Stand-in for kotlin-reflect's SimpleClassicTypeSystemContext, for ColorUtils and (as app.analytics.c0_2) androidx/activity/p_2.kt: what a type's constructor is and says. */
class TypeSystemContext private constructor() {
    fun typeConstructor(context: TypeSystemContext, type: KotlinType): TypeConstructorRef = type.constructor

    fun isClassTypeConstructor(constructor: TypeConstructorRef) = constructor.declarationDescriptor is ClassDescriptor

    fun getClassFqNameUnsafe(constructor: TypeConstructorRef) = (constructor.declarationDescriptor as ClassDescriptor).fqName

    /**
     * Only a class's name is checked here, by whether its text starts with "kotlin.".
     * kotlin-reflect instead walks any descriptor up to its package and asks whether that package
     * is kotlin or lies under it.
     */
    fun isUnderKotlinPackage(constructor: TypeConstructorRef) =
        (constructor.declarationDescriptor as? ClassDescriptor)?.fqName?.asString()?.startsWith("kotlin.") == true

    fun getPrimitiveType(constructor: TypeConstructorRef) =
        PrimitiveType.entries.firstOrNull { kotlinName(constructor) == FqName("kotlin." + it.typeName) }

    fun getPrimitiveArrayType(constructor: TypeConstructorRef) =
        PrimitiveType.entries.firstOrNull { kotlinName(constructor) == FqName("kotlin." + it.arrayTypeName) }

    fun isNullableType(type: KotlinType) = TypeChecks.isNullable(type)

    fun hasAnnotation(type: KotlinType, fqName: FqName) = fqName in type.annotations

    private fun kotlinName(constructor: TypeConstructorRef) = (constructor.declarationDescriptor as? ClassDescriptor)?.fqName

    companion object {
        val instance = TypeSystemContext()

        /** The one instance, under its shrunk name (androidx/activity/p_2.kt). */
        val x get() = instance
    }
}
