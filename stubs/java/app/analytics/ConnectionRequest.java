package app.analytics;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Stand-in for the measurement SDK's connection callbacks, which report to the service client. */
public class ConnectionRequest implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final ServiceClient client;

    public ConnectionRequest(ServiceClient client) {
        this.client = client;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        client.app.logger.verbose.log("Service connected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        client.service = null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        client.service = null;
        client.app.logger.error.log(result, "Service connection failed");
    }
}
