package helpers

import android.content.Context
import builtins.PrimitiveType
import descriptors.ClassDescriptor
import types.KotlinType

/** Stand-in for two shrunk helpers that ColorUtils calls: kotlin-reflect's computeExpandedTypeForInlineClass, and Coil's Context.imageLoader. */
object SharedHelpers {
    /**
     * The type an inline class stands for on the JVM: its value's type, expanded again if that is
     * inline too; a nullable inline class over a primitive stays boxed as itself. Null on a cycle.
     */
    fun expandInlineType(type: KotlinType, visited: HashSet<Any>): KotlinType? {
        if (!visited.add(type.constructor)) return null
        val underlying = (type.constructor.declarationDescriptor as? ClassDescriptor)?.inlineUnderlyingType ?: return type
        val expanded = expandInlineType(underlying, visited) ?: return null
        val primitive = PrimitiveType.entries.any { expanded.constructor.name == "kotlin." + it.typeName }
        return when {
            !type.isMarkedNullable -> expanded
            !expanded.isMarkedNullable && primitive -> type
            else -> expanded.makeNullableAsSpecified(true)
        }
    }

    fun imageLoader(context: Context) = coil.Coil.imageLoader(context)
}
