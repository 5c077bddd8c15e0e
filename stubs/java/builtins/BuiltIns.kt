package builtins

import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import descriptors.PackageFragmentDescriptor
import names.FqName
import names.Name
import types.ConcreteType
import types.KotlinType

// Stand-ins for kotlin-reflect's KotlinBuiltIns, StandardNames, PrimitiveType and the fake
// Continuation class of suspend function types, for ColorUtils.

enum class PrimitiveType(val typeName: String) {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    val arrayTypeName get() = typeName + "Array"
}

/** The classes of the kotlin package that types are built on. */
class BuiltIns {
    /**
     * Each call builds a new descriptor, while kotlin-reflect's KotlinBuiltIns hands out the one
     * descriptor it keeps for that class.
     */
    fun builtInClass(packageName: String, name: String) =
        ClassDescriptor(Name.identifier(name), PackageFragmentDescriptor(FqName(packageName)))

    val nullableAnyType: KotlinType get() = ConcreteType(builtInClass("kotlin", "Any").typeConstructor, true)

    fun function(parameterCount: Int) = builtInClass("kotlin", "Function$parameterCount")

    companion object {
        val instance = BuiltIns()

        fun isArray(type: KotlinType) =
            (type.constructor.declarationDescriptor as? ClassDescriptor)?.fqName == FqName("kotlin.Array")

        fun classFqNameEquals(descriptor: ClassifierDescriptor, fqName: FqName) =
            descriptor is ClassDescriptor && descriptor.fqName == fqName
    }
}

object StandardNames {
    object FqNames {
        val kClass = FqName("kotlin.reflect.KClass")
        val extensionFunctionType = FqName("kotlin.ExtensionFunctionType")
    }
}

object SuspendTypes {
    val continuationDescriptor = BuiltIns.instance.builtInClass("kotlin.coroutines", "Continuation")
}
