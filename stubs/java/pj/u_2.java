package pj;

import java.util.ArrayList;

/** Stand-in for kotlin-reflect's ErrorReporter, for CrashlyticsHelper: b reports a member whose visibility can't be inferred, d a class with unresolved supertypes. */
public interface u_2 {
    void b(ei.b_2 descriptor);

    void d(hi.b_2 descriptor, ArrayList<?> unresolvedClasses);
}
