package types;

/** Stand-in for kotlin-reflect's AbbreviatedType, for AndroidCompatUtils: a type that is written under a typealias. */
public final class AbbreviatedSimpleType extends ConcreteType {
    public final ConcreteType delegate;
    public final ConcreteType abbreviation;

    public AbbreviatedSimpleType(ConcreteType delegate, ConcreteType abbreviation) {
        super(delegate.getConstructor(), delegate.isMarkedNullable(), delegate.getArguments(), delegate.getAnnotations());
        this.delegate = delegate;
        this.abbreviation = abbreviation;
    }

    @Override
    public ConcreteType withNullability(boolean nullable) {
        return new AbbreviatedSimpleType(delegate.withNullability(nullable), abbreviation.withNullability(nullable));
    }
}
