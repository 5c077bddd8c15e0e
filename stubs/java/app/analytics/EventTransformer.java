package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the measurement SDK's conversions between event bundles and event-edit events. */
public class EventTransformer {
    public static HashMap<String, Object> toParameterMap(Bundle bundle, boolean includeLists) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (includeLists || !(value instanceof List || value instanceof Object[])) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static EventParcel toEventParcel(b_2 event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> param : event.params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(param.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(param.getKey(), ((Number) value).doubleValue());
            } else if (value != null) {
                bundle.putString(param.getKey(), value.toString());
            }
        }
        return new EventParcel(event.a, new EventParams(bundle), "app", event.timestamp);
    }
}
