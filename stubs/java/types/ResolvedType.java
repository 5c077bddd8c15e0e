package types;

/** Stand-in for kotlin-reflect's UnwrappedType, for AndroidCompatUtils: a type that is itself, copied with other nullability. */
public abstract class ResolvedType extends TypeModel {
    @Override
    public ResolvedType unwrap() {
        return this;
    }

    public abstract ResolvedType withNullability(boolean nullable);
}
