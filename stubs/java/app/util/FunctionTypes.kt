package app.util

import builtins.BuiltIns
import builtins.StandardNames
import descriptors.ClassDescriptor
import names.FqName
import types.KotlinType
import types.TypeAttributes
import types.TypeFactory
import types.TypeProjection

/**
 * Stand-in for kotlin-reflect's FunctionTypesKt, for ColorUtils: a function type is kotlin.FunctionN
 * (kotlin.coroutines.SuspendFunctionN when suspending) with the receiver (marked by
 * ExtensionFunctionType), the parameters and the return type as its arguments.
 */
object FunctionTypes {
    fun isSuspendFunction(type: KotlinType) =
        (type.constructor.declarationDescriptor as? ClassDescriptor)?.fqName?.asString()?.matches(Regex("kotlin\\.coroutines\\.SuspendFunction\\d+")) == true

    fun receiverType(type: KotlinType): KotlinType? =
        if (StandardNames.FqNames.extensionFunctionType in type.annotations) type.arguments[0].type else null

    /**
     * Always empty in this stub, and createFunctionType adds no mark for context receivers, unlike
     * kotlin-reflect, which reads their count from the ContextFunctionTypeParams annotation.
     */
    fun contextReceiverTypes(type: KotlinType): List<KotlinType> = emptyList()

    fun valueParameterProjections(type: KotlinType): List<TypeProjection> =
        type.arguments.subList(if (receiverType(type) != null) 1 else 0, type.arguments.size - 1)

    fun returnType(type: KotlinType) = type.arguments.last().type

    fun createFunctionType(
        builtIns: BuiltIns,
        annotations: List<FqName>,
        receiverType: KotlinType?,
        contextReceiverTypes: List<KotlinType>,
        parameterTypes: List<KotlinType>,
        returnType: KotlinType,
        suspendFunction: Boolean,
    ): KotlinType {
        val parameters = contextReceiverTypes + listOfNotNull(receiverType) + parameterTypes
        val klass =
            if (suspendFunction) builtIns.builtInClass("kotlin.coroutines", "SuspendFunction${parameters.size}") else builtIns.function(parameters.size)
        val marks = if (receiverType != null) annotations + StandardNames.FqNames.extensionFunctionType else annotations
        return TypeFactory.simpleType(TypeAttributes(marks), klass.typeConstructor, (parameters + returnType).map { TypeProjection(types.Variance.INVARIANT, it) }, false, null)
    }
}
