package mapping

import descriptors.ClassDescriptor
import jvm.JvmPrimitiveType
import types.KotlinType

// Stand-ins for kotlin-reflect's JvmType, TypeMappingConfiguration and TypeMappingMode, for ColorUtils.

/** A JVM type; toString gives its descriptor ("I", "[I", "Ljava/lang/String;"). */
sealed class JvmType {
    /** A primitive; null stands for void. */
    data class Primitive(val jvmPrimitiveType: JvmPrimitiveType?) : JvmType() {
        override fun toString() = jvmPrimitiveType?.desc ?: "V"
    }

    data class Object(val internalName: String) : JvmType() {
        override fun toString() = "L$internalName;"
    }

    data class Array(val elementType: JvmType) : JvmType() {
        override fun toString() = "[$elementType"
    }
}

interface TypeMappingConfiguration {
    fun predefinedTypeFor(classDescriptor: ClassDescriptor): JvmType?

    fun predefinedInternalNameFor(classDescriptor: ClassDescriptor): String?

    fun commonSupertype(types: Collection<KotlinType>): KotlinType
}

/** How a type is mapped: boxing, inline classes, annotation parameters, and the modes for type arguments. */
class TypeMappingMode(
    val needPrimitiveBoxing: Boolean = true,
    val needInlineClassWrapping: Boolean = true,
    val isForAnnotationParameter: Boolean = false,
    val skipWildcards: Boolean = false,
    val skipWildcardsIfPossible: Boolean = false,
    val genericArgumentMode: TypeMappingMode? = null,
    val kotlinCollectionsToJavaCollections: Boolean = true,
    val genericContravariantArgumentMode: TypeMappingMode? = null,
    val genericInvariantArgumentMode: TypeMappingMode? = null,
    val mapTypeAliases: Boolean = false,
)
