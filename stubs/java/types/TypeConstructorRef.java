package types;

/** Stand-in for kotlin-reflect's TypeConstructor, for AndroidCompatUtils: what a type is built on; equal by name and kind. */
public class TypeConstructorRef {
    /** A class, a type parameter, or a name that didn't resolve (it makes an error type). */
    public enum Kind { CLASS, TYPE_PARAMETER, ERROR }

    public final String name;
    public final Kind kind;

    public TypeConstructorRef(String name, Kind kind) {
        this.name = name;
        this.kind = kind;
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
