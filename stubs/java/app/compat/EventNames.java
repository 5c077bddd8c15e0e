package app.compat;

/** Stand-in for the measurement SDK's tables of short event names and their full names. */
public final class EventNames {
    public static final String[] sourceNames = {"_cmp", "_f", "_s", "_vs", "_e", "_ae"};
    public static final String[] targetNames = {"campaign_details", "first_open", "session_start", "screen_view",
            "user_engagement", "app_exception"};

    private EventNames() {}
}
