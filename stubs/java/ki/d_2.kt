package ki

/** Stand-in for kotlin-reflect's JVM descriptor of a class, e.g. "I" or "Ljava/lang/String;". */
object d_2 {
    @JvmStatic
    fun b(type: Class<*>): String = when {
        type.isPrimitive -> when (type.name) {
            "boolean" -> "Z"
            "long" -> "J"
            "void" -> "V"
            else -> type.name.substring(0, 1).uppercase()
        }
        type.isArray -> type.name.replace('.', '/')
        else -> "L" + type.name.replace('.', '/') + ";"
    }
}
