/*
 * Observers and tags sit in a plain ArrayList and HashMap, where SentryOptions keeps them in
 * concurrent collections.
 */
package io.sentry;

import io.sentry.protocol.SdkVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Stand-in for the options that SentryOptions hands to its observers, under its shrunk name, for tasks/OptionsObserverTask. */
public final class t3_2 {
    private final List<l0_2> optionsObservers = new ArrayList<>();
    public String release;
    public String proguardUuid;
    public SdkVersion sdkVersion;
    public String dist;
    public String environment;
    public final Map<String, String> tags = new HashMap<>();

    public List<l0_2> getOptionsObservers() {
        return optionsObservers;
    }

    public String getRelease() {
        return release;
    }

    public String getProguardUuid() {
        return proguardUuid;
    }

    public SdkVersion getSdkVersion() {
        return sdkVersion;
    }

    public String getDist() {
        return dist;
    }

    public String getEnvironment() {
        return environment;
    }

    public Map<String, String> getTags() {
        return tags;
    }
}
