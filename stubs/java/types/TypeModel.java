package types;

/** Stand-in for kotlin-reflect's KotlinType, for AndroidCompatUtils, ColorUtils (as types.KotlinType) and androidx/activity/p_2.kt: a type on a constructor, marked nullable or not. */
public abstract class TypeModel {
    public abstract TypeConstructorRef getConstructor();

    public abstract boolean isMarkedNullable();

    public abstract ResolvedType unwrap();

    /** The type's arguments, in order (ColorUtils maps them). */
    public abstract java.util.List<TypeProjection> getArguments();

    /** The names of the annotations on the type. */
    public abstract java.util.List<names.FqName> getAnnotations();

    /** The constructor, under its shrunk name (androidx/activity/p_2.kt). */
    public TypeConstructorRef V0() {
        return getConstructor();
    }

    public ResolvedType makeNullableAsSpecified(boolean nullable) {
        return unwrap().withNullability(nullable);
    }
}
