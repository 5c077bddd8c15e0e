/*
 * The setters go through keep, which deletes the option's .options-cache file on null and stores
 * it otherwise; e instead hands its value to ProguardUuidTask.
 */
package io.sentry.cache;

import app.tasks.ProguardUuidTask;

import io.sentry.SentryOptions;
import io.sentry.l0_2;
import io.sentry.protocol.SdkVersion;

import java.util.Map;

/* Stand-in for Sentry's PersistingOptionsObserver under its shrunk name, for tasks/ProguardUuidTask and
   tasks/OptionsObserverTask: keeps each option in .options-cache, or deletes its file when it is null. */
public final class h_2 implements l0_2 {
    public final SentryOptions a;

    public h_2(SentryOptions options) {
        this.a = options;
    }

    public void i(Object entity, String fileName) {
        c_2.d(a, entity, ".options-cache", fileName);
    }

    private void keep(Object entity, String fileName) {
        if (entity == null) {
            c_2.a(a, ".options-cache", fileName);
        } else {
            i(entity, fileName);
        }
    }

    @Override
    public void f(String release) {
        keep(release, "release.json");
    }

    @Override
    public void e(String proguardUuid) {
        new ProguardUuidTask(1, this, proguardUuid).run();
    }

    @Override
    public void b(SdkVersion sdkVersion) {
        keep(sdkVersion, "sdk-version.json");
    }

    @Override
    public void c(String dist) {
        keep(dist, "dist.json");
    }

    @Override
    public void d(String environment) {
        keep(environment, "environment.json");
    }

    @Override
    public void a(Map<String, String> tags) {
        keep(tags, "tags.json");
    }
}
