package types;

/** Stand-in for kotlin-reflect's TypeUtils.isNullableType, for AndroidCompatUtils. */
public final class TypeChecks {
    private TypeChecks() {}

    public static boolean isNullable(TypeModel type) {
        return type.isMarkedNullable();
    }
}
