package app.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the measurement SDK's settings: on or off, and values by key, per app first. */
public class Settings {
    public boolean enabled = true;
    public final Map<String, String> values = new HashMap<>();

    public boolean isEnabled() {
        return enabled;
    }

    public String getSetting(String appId, String key) {
        String value = values.get(appId + ":" + key);
        return value != null ? value : values.get(key);
    }
}
