package platform

import names.ClassId
import names.FqName

/** Stand-in for kotlin-reflect's JavaToKotlinClassMap, for ColorUtils: which Java class a Kotlin class of the kotlin package is on the JVM. */
object JavaToKotlinClassMap {
    /** A Kotlin collection interface, read-only and mutable, and the one Java interface that both are. */
    class PlatformMutabilityMapping(val javaClass: ClassId, val kotlinReadOnly: FqName, val kotlinMutable: FqName)

    val prefix = "kotlin.jvm.functions.Function"

    private fun topLevel(fqName: String) = FqName(fqName.substringBeforeLast('.')).let { ClassId(it, FqName(fqName.substring(it.asString().length + 1))) }

    /**
     * Has no primitive wrappers; kotlin-reflect also maps kotlin.Int to java.lang.Integer.
     */
    private val plain = listOf("Any" to "java.lang.Object", "String" to "java.lang.String", "CharSequence" to "java.lang.CharSequence",
        "Throwable" to "java.lang.Throwable", "Cloneable" to "java.lang.Cloneable", "Number" to "java.lang.Number",
        "Comparable" to "java.lang.Comparable", "Enum" to "java.lang.Enum", "Annotation" to "java.lang.annotation.Annotation")
        .associate { (kotlin, java) -> FqName("kotlin.$kotlin") to topLevel(java) }

    val mutabilityMappings = listOf("Iterator", "Iterable", "Collection", "List", "Set", "ListIterator", "Map").map {
        PlatformMutabilityMapping(topLevel("java.util.$it"), FqName("kotlin.collections.$it"), FqName("kotlin.collections.Mutable$it"))
    } + PlatformMutabilityMapping(ClassId(FqName("java.util"), FqName("Map.Entry")), FqName("kotlin.collections.Map.Entry"),
        FqName("kotlin.collections.MutableMap.MutableEntry"))

    fun mapKotlinToJava(kotlinFqName: FqName): ClassId? {
        plain[kotlinFqName]?.let { return it }
        mutabilityMappings.firstOrNull { kotlinFqName == it.kotlinReadOnly || kotlinFqName == it.kotlinMutable }?.let { return it.javaClass }
        val arity = kotlinFqName.asString().removePrefix("kotlin.Function")
        // kotlin.Function30 gives Function30 here; kotlin-reflect gives
        // kotlin.jvm.functions.FunctionN above arity 22.
        return if (arity != kotlinFqName.asString() && arity.toIntOrNull() != null) topLevel(prefix + arity) else null
    }
}
