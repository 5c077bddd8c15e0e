package app.diagnostics;

/** Stand-in for a supertype of CrashlyticsHelper that R8 merged into this package, for CrashlyticsHelper, which calls none of its members. */
public interface a_2 {
}
