package config;

/** Stand-in for the measurement SDK's flag default supplier. */
public interface ValueSource {
    Object get();
}
