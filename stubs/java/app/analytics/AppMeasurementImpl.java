package app.analytics;

/** Stand-in for the measurement engine: its logger, config, transformer and query store. */
public class AppMeasurementImpl {
    public final MeasurementApp app;
    public final ConfigStore configStore = new ConfigStore();
    public final EventTransformer eventTransformer = new EventTransformer();
    public final QueryService queryService = new QueryService();
    public boolean started;

    public AppMeasurementImpl(MeasurementApp app) {
        this.app = app;
    }

    public Logger logger() {
        return app.logger;
    }

    public void ensureStarted() {
        started = true;
    }

    /** Throws when a component was not created. */
    public static void checkInitialized(Object component) {
        MeasurementApp.ensureCreated(component);
    }
}
