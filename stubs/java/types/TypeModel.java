package types;

import java.util.Collections;
import java.util.List;

/** Stand-in for kotlin-reflect's KotlinType, for AndroidCompatUtils and androidx/activity/p_2.kt: a type on a constructor, marked nullable or not. */
public abstract class TypeModel {
    public abstract TypeConstructorRef getConstructor();

    public abstract boolean isMarkedNullable();

    public abstract ResolvedType unwrap();

    /** The type's arguments, as in Array<String>; none unless given. */
    public List<TypeModel> getArguments() {
        return Collections.emptyList();
    }

    /** The constructor, under its shrunk name (androidx/activity/p_2.kt). */
    public TypeConstructorRef V0() {
        return getConstructor();
    }
}
