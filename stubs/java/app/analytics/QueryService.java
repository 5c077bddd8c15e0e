package app.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the measurement SDK's store that answers queries by key. */
public class QueryService {
    public final Map<String, Object> values = new HashMap<>();

    public Object query(String key) {
        return values.get(key);
    }
}
