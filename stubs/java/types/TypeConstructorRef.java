package types;

import java.util.Collection;
import java.util.Collections;

/** Stand-in for kotlin-reflect's TypeConstructor, for AndroidCompatUtils and androidx/activity/p_2.kt: what a type is built on; equal by name and kind. */
public class TypeConstructorRef {
    /** A class, a type parameter, or a name that didn't resolve (it makes an error type). */
    public enum Kind { CLASS, TYPE_PARAMETER, ERROR }

    public final String name;
    public final Kind kind;
    private final Collection<TypeModel> supertypes;
    private final Object declarationDescriptor;

    public TypeConstructorRef(String name, Kind kind) {
        this(name, kind, Collections.emptyList(), null);
    }

    /** A constructor with its direct supertypes and the class (or other classifier) that declares it. */
    public TypeConstructorRef(String name, Kind kind, Collection<TypeModel> supertypes, Object declarationDescriptor) {
        this.name = name;
        this.kind = kind;
        this.supertypes = supertypes;
        this.declarationDescriptor = declarationDescriptor;
    }

    /** The direct supertypes, under their shrunk name (androidx/activity/p_2.kt). */
    public Collection<TypeModel> a() {
        return supertypes;
    }

    /** The declaring classifier or null, under its shrunk name (androidx/activity/p_2.kt). */
    public Object b() {
        return declarationDescriptor;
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
