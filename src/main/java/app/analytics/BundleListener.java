/*
 * Callback that receives a string and a Bundle for each reported event.
 */
package app.analytics;

import android.os.Bundle;

public interface BundleListener {
    public void onEvent(String str, Bundle bundle);
}
