package app.analytics;

/** Stand-in for one stored measurement preference. */
public class Preference {
    private String value;

    public void set(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
