/*
 * Runnable that, for any kind other than 0, writes or clears the cached ProGuard UUID held in
 * proguard-uuid.json.
 */
package app.tasks;

import app.tasks.s;

import io.sentry.cache.c_2;
import io.sentry.cache.h_2;

import oh.n_2;

public final class ProguardUuidTask implements Runnable {

    public final int kind;
    public final Object owner;
    /**
     * Holds the UUID for the default branch; kind 0 reads the same slot as an SQL string.
     */
    public final String value;

    public ProguardUuidTask(int kind, Object optionsCache, String proguardUuid) {
        this.kind = kind;
        this.owner = optionsCache;
        this.value = proguardUuid;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String text = this.value;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                s this$0 = (s) owner;
                n_2.f(this$0, "this$0");
                n_2.f(text, "$sql");
                throw null;
            default:
                h_2 optionsCache = (h_2) owner;
                // A null value goes to c_2.a with the cache's a field, the .options-cache folder
                // name and the file name. A non-null value is passed to optionsCache.i with the
                // same file name.
                if (text == null) {
                    c_2.a(optionsCache.a, ".options-cache", "proguard-uuid.json");
                    return;
                } else {
                    optionsCache.i(text, "proguard-uuid.json");
                    return;
                }
        }
    }
}
