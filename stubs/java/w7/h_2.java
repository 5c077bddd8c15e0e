package w7;

/** Stand-in for Glide's load Options, for CrashlyticsHelper, which reads none. */
public final class h_2 {
}
