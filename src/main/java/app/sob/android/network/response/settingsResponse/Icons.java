package app.sob.android.network.response.settingsResponse;

/**
 * Four icon-set strings, light, bold, regular and flaticon. Each is returned unchanged and is null
 * if never set.
 */
public class Icons {
    private String light;
    private String bold;
    private String regular;
    private String flaticon;

    public String getLight() {
        return light;
    }

    public String getBold() {
        return bold;
    }

    public String getRegular() {
        return regular;
    }

    public String getFlaticon() {
        return flaticon;
    }
}
