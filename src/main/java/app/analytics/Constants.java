package app.analytics;

import java.util.Collections;
import java.util.List;

/** The measurement flag definitions; callers read the list so that the flags are set up first. */
public final class Constants {
    public static final List<Object> items = Collections.unmodifiableList(java.util.Arrays.asList(
            com.google.android.gms.internal.measurement.yb_2.x, com.google.android.gms.internal.measurement.oa_2.x));

    public static final String REFERENCE_SETTING = "measurement.reference";
    public static final String CONFIG_FLAG = "measurement.config";

    private Constants() {}
}
