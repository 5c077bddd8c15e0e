package app.analytics;

import android.content.ComponentName;

/** Stand-in for the measurement SDK's service client: the connected service, if any. */
public class ServiceClient {
    public final MeasurementApp app;
    public InstanceIdService service;
    public int calls;

    public ServiceClient(MeasurementApp app) {
        this.app = app;
    }

    public void onServiceUsed() {
        calls++;
    }

    public static void onDisconnected(ServiceClient client, ComponentName name) {
        client.service = null;
        client.app.logger.verbose.log(name, "Service disconnected");
    }
}
