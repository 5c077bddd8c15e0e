package app.analytics

import builtins.PrimitiveType
import jvm.JvmPrimitiveType
import mapping.JvmType

/** Stand-in for kotlin-reflect's JvmTypeFactoryImpl, for ColorUtils: builds JVM types and reads and writes their descriptors. */
class JvmTypeFactory private constructor() {
    fun createPrimitiveType(primitiveType: PrimitiveType) = JvmType.Primitive(JvmPrimitiveType.byPrimitiveType[primitiveType])

    fun createObjectType(internalName: String) = JvmType.Object(internalName)

    fun javaLangClassType() = createObjectType("java/lang/Class")

    fun descriptorOf(type: Any) = (type as JvmType).toString()

    companion object {
        val instance = JvmTypeFactory()

        /** Parses a descriptor: a primitive letter or V, "[" and an element, or "L" internal name ";". */
        fun createFromString(representation: String): JvmType =
            when (val first = representation[0]) {
                'V' -> JvmType.Primitive(null)
                '[' -> JvmType.Array(createFromString(representation.substring(1)))
                'L' -> {
                    require(representation.endsWith(';')) { "Type that is not primitive nor array should be Object, but '$representation' was found" }
                    JvmType.Object(representation.substring(1, representation.length - 1))
                }
                else -> JvmType.Primitive(JvmPrimitiveType.entries.firstOrNull { it.desc[0] == first }
                    ?: throw IllegalArgumentException("Unknown type descriptor: $representation"))
            }
    }
}
