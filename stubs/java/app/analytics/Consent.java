package app.analytics;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the measurement SDK's consent: the types granted. */
public class Consent {
    public final Set<ConsentType> granted = EnumSet.allOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
