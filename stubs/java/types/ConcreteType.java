package types;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Stand-in for kotlin-reflect's SimpleType, for AndroidCompatUtils and androidx/activity/p_2.kt: a constructor with a nullability and arguments; equal when all are. */
public class ConcreteType extends ResolvedType {
    private final TypeConstructorRef constructor;
    private final boolean nullable;
    private final List<TypeModel> arguments;

    public ConcreteType(TypeConstructorRef constructor, boolean nullable) {
        this(constructor, nullable, Collections.emptyList());
    }

    public ConcreteType(TypeConstructorRef constructor, boolean nullable, List<TypeModel> arguments) {
        this.constructor = constructor;
        this.nullable = nullable;
        this.arguments = arguments;
    }

    @Override
    public List<TypeModel> getArguments() {
        return arguments;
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
        return nullable == this.nullable ? this : new ConcreteType(constructor, nullable, arguments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConcreteType && ((ConcreteType) other).constructor.equals(constructor)
                && ((ConcreteType) other).nullable == nullable && ((ConcreteType) other).arguments.equals(arguments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(constructor, nullable, arguments);
    }

    @Override
    public String toString() {
        String name = arguments.isEmpty() ? constructor.toString() : constructor + "<" + arguments.stream()
                .map(String::valueOf).collect(java.util.stream.Collectors.joining(", ")) + ">";
        return nullable ? name + "?" : name;
    }
}
