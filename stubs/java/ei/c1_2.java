package ei;

import java.util.List;

import names.Name;
import types.TypeModel;

/** Stand-in for kotlin-reflect's ValueParameterDescriptor, under its shrunk name, for androidx/activity/p_2.kt. */
public interface c1_2 {
    int getIndex();

    List<Object> getAnnotations();

    Name getName();

    /** declaresDefaultValue */
    boolean B0();

    /** isCrossinline */
    boolean h0();

    /** isNoinline */
    boolean d0();

    /** The element type of a vararg parameter, else null. */
    TypeModel q0();

    /** The source element. */
    Object i();
}
