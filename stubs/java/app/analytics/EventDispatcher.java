package app.analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement service's binder stub: it hands events on to the engine, here a list. */
public class EventDispatcher {
    public final AppMeasurementImpl measurement;
    public final List<EventParcel> dispatched = new ArrayList<>();

    public EventDispatcher(AppMeasurementImpl measurement) {
        this.measurement = measurement;
    }

    public void dispatchEvent(EventParcel event, AppInfo appInfo) {
        dispatched.add(event);
    }
}
