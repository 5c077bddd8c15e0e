package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;

/** Stand-in for the measurement SDK's utilities that answer a bundle receiver. */
public class EventHandler {
    public void deliverResult(String result, a1_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", result);
        sendBundle(receiver, bundle);
    }

    public void sendBundle(a1_2 receiver, Bundle bundle) {
        receiver.a(bundle);
    }
}
