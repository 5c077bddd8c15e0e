package types;

import java.util.Collection;
import java.util.Collections;

/** Stand-in for kotlin-reflect's TypeConstructor, for AndroidCompatUtils, ColorUtils and androidx/activity/p_2.kt: what a type is built on; equal by name and kind. */
public class TypeConstructorRef {
    /** A class, a type parameter, or a name that didn't resolve (it makes an error type). */
    public enum Kind { CLASS, TYPE_PARAMETER, ERROR }

    public final String name;
    public final Kind kind;

    /** The class, type parameter or type alias that the constructor is declared by; null when none is (an intersection). */
    public final descriptors.ClassifierDescriptor declarationDescriptor;
    private final Collection<TypeModel> supertypes;
    private final Object declaringClass;

    public TypeConstructorRef(String name, Kind kind) {
        this(name, kind, null);
    }

    public TypeConstructorRef(String name, Kind kind, descriptors.ClassifierDescriptor declarationDescriptor) {
        this(name, kind, declarationDescriptor, Collections.emptyList(), null);
    }

    /** A constructor with its direct supertypes and the class (in p_2.kt's model) that declares it. */
    public TypeConstructorRef(String name, Kind kind, Collection<TypeModel> supertypes, Object declaringClass) {
        this(name, kind, null, supertypes, declaringClass);
    }

    private TypeConstructorRef(String name, Kind kind, descriptors.ClassifierDescriptor declarationDescriptor,
            Collection<TypeModel> supertypes, Object declaringClass) {
        this.name = name;
        this.kind = kind;
        this.declarationDescriptor = declarationDescriptor;
        this.supertypes = supertypes;
        this.declaringClass = declaringClass;
    }

    /** The direct supertypes, under their shrunk name (androidx/activity/p_2.kt). */
    public Collection<TypeModel> a() {
        return supertypes;
    }

    /** The declaring class or null, under its shrunk name (androidx/activity/p_2.kt). */
    public Object b() {
        return declaringClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeConstructorRef && ((TypeConstructorRef) other).name.equals(name)
                && ((TypeConstructorRef) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + kind.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
