package y7;

/** Stand-in for Glide's engine Resource, for CrashlyticsHelper: holds a loaded value. */
public interface w_2 {
    Object get();
}
