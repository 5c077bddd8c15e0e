package types;

/** Stand-in for kotlin-reflect's DefinitelyNotNullType, for AndroidCompatUtils: T & Any over a type parameter T. */
public final class NotNullTypes extends ConcreteType {
    public final ResolvedType original;

    private NotNullTypes(ResolvedType original) {
        super(original.getConstructor(), false);
        this.original = original;
    }

    @Override
    public ConcreteType withNullability(boolean nullable) {
        return nullable ? new ConcreteType(getConstructor(), true) : this;
    }

    @Override
    public String toString() {
        return original + " & Any";
    }

    public static final class Companion {
        private Companion() {}

        /**
         * A type parameter's type made definitely not null: when it is marked nullable, or whatever it
         * is marked when forTypeParameters is set. Null for any other type.
         */
        public static ResolvedType makeNotNull(ResolvedType type, boolean forTypeParameters) {
            if (type instanceof NotNullTypes) {
                return type;
            }
            if (type.getConstructor().kind != TypeConstructorRef.Kind.TYPE_PARAMETER
                    || !(forTypeParameters || type.isMarkedNullable())) {
                return null;
            }
            return new NotNullTypes(type);
        }
    }
}
