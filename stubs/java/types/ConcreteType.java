package types;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Stand-in for kotlin-reflect's SimpleType, for AndroidCompatUtils, ColorUtils and androidx/activity/p_2.kt: a constructor with a nullability; equal when both are. */
public class ConcreteType extends ResolvedType {
    private final TypeConstructorRef constructor;
    private final boolean nullable;
    private final List<TypeProjection> arguments;
    private final List<names.FqName> annotations;

    public ConcreteType(TypeConstructorRef constructor, boolean nullable) {
        this(constructor, nullable, Collections.emptyList(), Collections.emptyList());
    }

    public ConcreteType(TypeConstructorRef constructor, boolean nullable, List<TypeProjection> arguments,
            List<names.FqName> annotations) {
        this.constructor = constructor;
        this.nullable = nullable;
        this.arguments = arguments;
        this.annotations = annotations;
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
    public List<TypeProjection> getArguments() {
        return arguments;
    }

    @Override
    public List<names.FqName> getAnnotations() {
        return annotations;
    }

    @Override
    public ConcreteType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new ConcreteType(constructor, nullable, arguments, annotations);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConcreteType && ((ConcreteType) other).constructor.equals(constructor)
                && ((ConcreteType) other).nullable == nullable && ((ConcreteType) other).arguments.equals(arguments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(constructor, nullable);
    }

    /**
     * Drops arguments and annotations, so List<String>? prints List?; kotlin-reflect's SimpleType
     * prints arguments in angle brackets and annotations in square brackets.
     */
    @Override
    public String toString() {
        return nullable ? constructor + "?" : constructor.toString();
    }
}
