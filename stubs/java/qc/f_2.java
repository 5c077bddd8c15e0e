package qc;

/** Stand-in for Crashlytics' settings controller, which the start-up task hands to the core. */
public class f_2 {
}
