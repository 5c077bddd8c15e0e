package types;

import java.util.List;
import java.util.Objects;

/** Stand-in for kotlin-reflect's FlexibleType, for androidx/activity/p_2.kt: a Java type seen as anything from lowerBound to upperBound. */
public class FlexibleType extends ResolvedType {
    public final ConcreteType lowerBound;
    public final ConcreteType upperBound;

    public FlexibleType(ConcreteType lowerBound, ConcreteType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public TypeConstructorRef getConstructor() {
        return lowerBound.getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return lowerBound.isMarkedNullable();
    }

    @Override
    public List<TypeProjection> getArguments() {
        return lowerBound.getArguments();
    }

    @Override
    public List<names.FqName> getAnnotations() {
        return lowerBound.getAnnotations();
    }

    /**
     * This stub always builds a new FlexibleType here, unlike kotlin-reflect, whose flexible-type
     * factory returns the lower bound alone when both bounds come out equal.
     */
    @Override
    public FlexibleType withNullability(boolean nullable) {
        return new FlexibleType(lowerBound.withNullability(nullable), upperBound.withNullability(nullable));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((FlexibleType) other).lowerBound.equals(lowerBound)
                && ((FlexibleType) other).upperBound.equals(upperBound);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lowerBound, upperBound);
    }

    @Override
    public String toString() {
        return "(" + lowerBound + ".." + upperBound + ")";
    }
}
