package ei;

import java.util.List;

import types.ConcreteType;
import types.TypeConstructorRef;
import types.TypeModel;

/** Stand-in for kotlin-reflect's ClassDescriptor, under its shrunk name, for androidx/activity/p_2.kt: a class of a kind, with supertypes and a static scope. */
public class e_2 {
    /** The class kind, as the shrunk code numbers it: 1 class, 2 interface, 3 enum class. */
    public final int kind;
    private final ConcreteType defaultType;
    private final mj.i_2 staticScope;

    public e_2(String name, int kind, List<TypeModel> supertypes, mj.i_2 staticScope) {
        this.kind = kind;
        this.staticScope = staticScope;
        this.defaultType = new ConcreteType(new TypeConstructorRef(name, TypeConstructorRef.Kind.CLASS, supertypes, this), false);
    }

    /** The class's own type (getDefaultType). */
    public ConcreteType r() {
        return defaultType;
    }

    /** The scope of the static members (getStaticScope). */
    public mj.i_2 X() {
        return staticScope;
    }
}
