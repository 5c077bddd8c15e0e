package app.analytics;

/** Stand-in for the measurement service's helper: its owner service and the app's logger. */
public class ServiceHelper {
    public final Object owner;
    private final Logger logger;

    public ServiceHelper(Object owner, Logger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    public Logger logger() {
        return logger;
    }
}
