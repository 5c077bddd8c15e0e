package app.analytics;

import com.google.android.gms.internal.measurement.u0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the measurement SDK's config manager: which apps have an event-edit config, its loaded runtimes, and values. */
public class ConfigStore {
    public final Set<String> eesConfigs = new HashSet<>();
    public final Map<String, u0_2> eesCache = new HashMap<>();
    public final Map<String, String> values = new HashMap<>();

    public boolean hasEesConfig(String appId) {
        return eesConfigs.contains(appId);
    }
}
