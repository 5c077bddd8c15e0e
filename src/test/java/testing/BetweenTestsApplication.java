package testing;

import android.app.ActivityThread;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Robolectric's ActivityThread with the last test's application while the next test sets up. A network answer
 * that comes late is handed to the main looper, which that setup runs before it sets the new application; the
 * text layout or HTML parsing that the answer leads to then asks for the application.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class BetweenTestsApplication extends ShadowActivityThread {
    private static Application last;

    @Implementation
    protected static Application currentApplication() {
        if (RuntimeEnvironment.getActivityThread() != null) last = ShadowActivityThread.currentApplication();
        return last;
    }
}
