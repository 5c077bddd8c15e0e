package types;

/** Stand-in for kotlin-reflect's TypeConstructor, for AndroidCompatUtils and ColorUtils: what a type is built on; equal by name and kind. */
public class TypeConstructorRef {
    /** A class, a type parameter, or a name that didn't resolve (it makes an error type). */
    public enum Kind { CLASS, TYPE_PARAMETER, ERROR }

    public final String name;
    public final Kind kind;

    /** The class, type parameter or type alias that the constructor is declared by; null when none is (an intersection). */
    public final descriptors.ClassifierDescriptor declarationDescriptor;

    public TypeConstructorRef(String name, Kind kind) {
        this(name, kind, null);
    }

    public TypeConstructorRef(String name, Kind kind, descriptors.ClassifierDescriptor declarationDescriptor) {
        this.name = name;
        this.kind = kind;
        this.declarationDescriptor = declarationDescriptor;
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
