package app.analytics;

/** Stand-in for the measurement SDK's app metadata parcel: the app's package name. */
public class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
