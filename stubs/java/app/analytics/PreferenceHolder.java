package app.analytics;

/** Stand-in for the measurement SDK's front end: it holds the current app instance id. */
public class PreferenceHolder {
    public final MeasurementApp app;
    public final Preference appInstanceId = new Preference();

    public PreferenceHolder(MeasurementApp app) {
        this.app = app;
    }
}
