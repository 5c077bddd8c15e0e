package app.sob.android.network.response.settingsResponse;

/**
 * Wraps one AppData color fill, returned unchanged by getApp_data and null if unset.
 */
public class ButtonColorObject {
    private AppData app_data;

    public AppData getApp_data() {
        return app_data;
    }
}
