package types;

import java.util.Objects;

/** Stand-in for kotlin-reflect's SimpleType, for AndroidCompatUtils: a constructor with a nullability; equal when both are. */
public class ConcreteType extends ResolvedType {
    private final TypeConstructorRef constructor;
    private final boolean nullable;

    public ConcreteType(TypeConstructorRef constructor, boolean nullable) {
        this.constructor = constructor;
        this.nullable = nullable;
    }

    @Override
    public TypeConstructorRef getConstructor() {
        return constructor;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public ConcreteType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new ConcreteType(constructor, nullable);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConcreteType && ((ConcreteType) other).constructor.equals(constructor)
                && ((ConcreteType) other).nullable == nullable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(constructor, nullable);
    }

    @Override
    public String toString() {
        return nullable ? constructor + "?" : constructor.toString();
    }
}
