/*
 * Internal names swap package dots for slashes and nested-class dots for $, so package java.util
 * with Map.Entry gives java/util/Map$Entry, and the root package gives the bare name.
 */
package jvm

import builtins.PrimitiveType
import names.ClassId
import names.FqName

// Stand-ins for kotlin-reflect's JvmClassName and JvmPrimitiveType, for ColorUtils.

/** A class's JVM internal name, such as "java/util/Map$Entry". */
class JvmClassName private constructor(val internalName: String) {
    override fun toString() = internalName

    companion object {
        fun byFqNameWithoutInnerClasses(fqName: FqName) = JvmClassName(fqName.asString().replace('.', '/'))

        fun byClassId(classId: ClassId): JvmClassName {
            val packagePath = classId.packageFqName.asString().replace('.', '/')
            val relative = classId.relativeClassName.asString().replace('.', '$')
            return JvmClassName(if (packagePath.isEmpty()) relative else "$packagePath/$relative")
        }
    }
}

enum class JvmPrimitiveType(val primitiveType: PrimitiveType, val desc: String, wrapper: String) {
    BOOLEAN(PrimitiveType.BOOLEAN, "Z", "java.lang.Boolean"),
    CHAR(PrimitiveType.CHAR, "C", "java.lang.Character"),
    BYTE(PrimitiveType.BYTE, "B", "java.lang.Byte"),
    SHORT(PrimitiveType.SHORT, "S", "java.lang.Short"),
    INT(PrimitiveType.INT, "I", "java.lang.Integer"),
    FLOAT(PrimitiveType.FLOAT, "F", "java.lang.Float"),
    LONG(PrimitiveType.LONG, "J", "java.lang.Long"),
    DOUBLE(PrimitiveType.DOUBLE, "D", "java.lang.Double"),
    ;

    val wrapperFqName = FqName(wrapper)

    companion object {
        val byPrimitiveType: Map<PrimitiveType, JvmPrimitiveType> = entries.associateBy { it.primitiveType }

        /** The not-null check of a lookup that gave null (index: which one). */
        fun reportNull(index: Int): Nothing = throw IllegalStateException("@NotNull result $index of JvmPrimitiveType must not be null")
    }
}
