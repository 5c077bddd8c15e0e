package app.analytics;

import java.util.List;

/** Stand-in for the measurement flag-definition list, under its shrunk name, for androidx/activity/p_2.kt: the same list as Constants.items. */
public final class u0_2 {
    public static final List<Object> a = Constants.items;

    private u0_2() {}
}
