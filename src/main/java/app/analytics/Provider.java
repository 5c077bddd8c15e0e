package app.analytics;

/** Supplies a measurement flag's default value. */
public interface Provider {
    Object get();
}
