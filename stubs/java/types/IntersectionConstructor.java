package types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/** Stand-in for kotlin-reflect's IntersectionTypeConstructor, for AndroidCompatUtils and ColorUtils: the members of A & B, and a type that may stand for them. */
public final class IntersectionConstructor extends TypeConstructorRef {
    public final Collection<TypeModel> members;
    public final TypeModel alternativeType;

    public IntersectionConstructor(Collection<? extends TypeModel> members, TypeModel alternativeType) {
        super(join(members), Kind.CLASS);
        this.members = new LinkedHashSet<>(members);
        this.alternativeType = alternativeType;
    }

    public Collection<TypeModel> getIntersectedTypes() {
        return members;
    }

    public ConcreteType createType() {
        return new ConcreteType(this, false);
    }

    /**
     * Keeps member order, so {A & B} and {B & A} differ; kotlin-reflect sorts members and compares
     * sets.
     */
    private static String join(Collection<? extends TypeModel> members) {
        List<String> names = new ArrayList<>();
        for (TypeModel member : members) {
            names.add(member.toString());
        }
        return "{" + String.join(" & ", names) + "}";
    }
}
