package descriptors

import names.FqName
import names.Name
import types.KotlinType
import types.TypeConstructorRef

// Stand-ins for kotlin-reflect's declaration descriptors, for ColorUtils: packages, classes, type
// parameters and type aliases, with only what its type mapping reads.

interface DeclarationDescriptor {
    val name: Name?
    val containingDeclaration: DeclarationDescriptor?
}

interface ClassifierDescriptor : DeclarationDescriptor {
    val typeConstructor: TypeConstructorRef
}

class PackageFragmentDescriptor(val fqName: FqName) : DeclarationDescriptor {
    override val name: Name? get() = null
    override val containingDeclaration: DeclarationDescriptor? get() = null

    override fun toString() = "package $fqName"
}

/**
 * A class in a package or in another class. kind is ClassKind's ordinal + 1 (1 class, 2 interface,
 * 3 enum class, 4 enum entry, 5 annotation class, 6 object). An inline class has the type of its
 * value (inlineUnderlyingType); an error class stands for a name that didn't resolve.
 */
class ClassDescriptor(
    override val name: Name?,
    override val containingDeclaration: DeclarationDescriptor,
    val kind: Int = 1,
    val inlineUnderlyingType: KotlinType? = null,
    isError: Boolean = false,
) : ClassifierDescriptor {
    val original: ClassDescriptor get() = this

    val fqName: FqName
        get() = when (val container = containingDeclaration) {
            is PackageFragmentDescriptor -> container.fqName.child(name ?: names.SpecialNames.safeIdentifier)
            is ClassDescriptor -> container.fqName.child(name ?: names.SpecialNames.safeIdentifier)
            else -> FqName(name.toString())
        }

    override val typeConstructor =
        TypeConstructorRef(fqName.asString(), if (isError) TypeConstructorRef.Kind.ERROR else TypeConstructorRef.Kind.CLASS, this)

    override fun toString() = "class $fqName"
}

class TypeParameterDescriptor(override val name: Name, override val containingDeclaration: DeclarationDescriptor?, val upperBounds: List<KotlinType>) :
    ClassifierDescriptor {
    override val typeConstructor = TypeConstructorRef(name.identifier, TypeConstructorRef.Kind.TYPE_PARAMETER, this)
}

class TypeAliasDescriptor(override val name: Name, override val containingDeclaration: DeclarationDescriptor?, val expandedType: KotlinType) :
    ClassifierDescriptor {
    override val typeConstructor = TypeConstructorRef(name.identifier, TypeConstructorRef.Kind.CLASS, this)
}
