package xi

/** Stand-in for kotlin-reflect's ProtoBuf.Type message, under its shrunk name, for androidx/activity/p_2.kt: a type with the extensions it carries. */
class p_2(vararg extensions: Any) {
    private val extensions = extensions.toSet()

    /** Whether the message carries [extension] (hasExtension). */
    fun k(extension: Any): Boolean = extension in extensions
}
