package app.analytics;

/** Stand-in for the measurement SDK's shared preferences: consent and the stored instance id. */
public class ConsentState {
    public final Consent consent = new Consent();
    public final Preference instanceIdPreference = new Preference();

    public Consent getConsent() {
        return consent;
    }
}
