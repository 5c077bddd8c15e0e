package app.analytics;

/** Stand-in for the measurement SDK's app singleton: its components. */
public class MeasurementApp {
    public Logger logger = new Logger();
    public Settings settings = new Settings();
    public Clock clock = new Clock();
    public ConsentState consentState = new ConsentState();
    public PreferenceHolder preferenceHolder = new PreferenceHolder(this);
    public EventHandler eventHandler = new EventHandler();
    public Identity identity = new Identity("");

    public Identity getIdentity() {
        return identity;
    }

    /** Throws when a component was not created. */
    public static void ensureCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
