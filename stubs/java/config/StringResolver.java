package config;

/** Stand-in for the measurement SDK's config override provider: a value for a key, or null. */
public interface StringResolver {
    String resolve(String key, String defaultValue);
}
