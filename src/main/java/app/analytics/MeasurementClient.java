/*
 * Connects to the measurement service through BaseGmsClient. BaseGmsClient binds using the
 * descriptor, start action and minimum APK version returned here, and uses createServiceInterface
 * to turn the returned binder into an InstanceIdService.
 */
package app.analytics;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;

public final class MeasurementClient extends BaseGmsClient<IInterface> {

public MeasurementClient(Context context, Looper looper, ConnectionRequest connectionCallbacks, ConnectionRequest connectionFailedListener) {
    super(context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailabilityLight.getInstance(), 93, connectionCallbacks, connectionFailedListener, null);
}

@Override
public final String getServiceDescriptor() {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
}

@Override
public final String getStartServiceAction() {
    return "com.google.android.gms.measurement.START";
}

@Override
public final int getMinApkVersion() {
    return 12451000;
}

@Override
public final IInterface createServiceInterface(IBinder iBinder) {
    InstanceIdService instanceIdServiceProxy;
    // A null binder yields a null interface.
    if (iBinder == null) {
        instanceIdServiceProxy = null;
    } else {
        // When the service lives in the same process, queryLocalInterface returns the service
        // object directly. Otherwise the binder is wrapped in InstanceIdServiceProxy for
        // cross-process calls. This descriptor must match getServiceDescriptor.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (localInterface instanceof InstanceIdService) {
            instanceIdServiceProxy = (InstanceIdService) localInterface;
        } else {
            instanceIdServiceProxy = new InstanceIdServiceProxy(iBinder);
        }
    }
    return instanceIdServiceProxy;
}}
