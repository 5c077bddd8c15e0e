package app.analytics;

/** Stand-in for the measurement SDK's app identity. */
public class Identity {
    private final String appId;

    public Identity(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
