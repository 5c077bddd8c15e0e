package names

// Stand-ins for kotlin-reflect's FqName, ClassId and SpecialNames, for ColorUtils.

/** A dotted name such as "kotlin.collections.List"; the root package is "". */
class FqName(private val name: String) : QualifiedName {
    fun isRoot() = name.isEmpty()

    fun asString() = name

    fun child(child: Name) = FqName(if (isRoot()) child.toString() else "$name.$child")

    override fun equals(other: Any?) = other is FqName && other.name == name

    override fun hashCode() = name.hashCode()

    override fun toString() = name
}

/** A class by its package and its dotted name inside it ("Outer.Inner"). */
data class ClassId(val packageFqName: FqName, val relativeClassName: FqName) : ClassIdentifier {
    fun asSingleFqName() =
        if (packageFqName.isRoot()) relativeClassName else FqName(packageFqName.asString() + "." + relativeClassName.asString())

    fun createNestedClassId(name: Name) = ClassId(packageFqName, relativeClassName.child(name))
}

object SpecialNames {
    val noName: Name = Name.special("<no name provided>")
    val safeIdentifier: Name = Name.identifier("no_name_in_PSI_3d19d79d_1ba9_4cd0_b7f5_b46aa3cd5d40")
}
