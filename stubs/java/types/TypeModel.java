package types;

/** Stand-in for kotlin-reflect's KotlinType, for AndroidCompatUtils: a type on a constructor, marked nullable or not. */
public abstract class TypeModel {
    public abstract TypeConstructorRef getConstructor();

    public abstract boolean isMarkedNullable();

    public abstract ResolvedType unwrap();
}
