package io.sentry;

import io.sentry.protocol.SdkVersion;

import java.util.Map;

/* Stand-in for Sentry's IOptionsObserver under its shrunk name, for tasks/OptionsObserverTask:
   f = setRelease, e = setProguardUuid, b = setSdkVersion, c = setDist, d = setEnvironment, a = setTags. */
public interface l0_2 {
    void f(String release);

    void e(String proguardUuid);

    void b(SdkVersion sdkVersion);

    void c(String dist);

    void d(String environment);

    void a(Map<String, String> tags);
}
