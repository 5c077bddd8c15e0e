package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement service's binder proxy. Call 1 sends the package name and reads an
 * id; call 2 sends app id, name, flag and package name and reads a count of (name, kind, value),
 * kind being 's', 'l' or 'd'.
 */
public class InstanceIdServiceProxy implements InstanceIdService {
    static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";
    private final IBinder remote;

    public InstanceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public String getAppInstanceId(AppInfo appInfo) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(appInfo.packageName);
        Parcel reply = call(1, data);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public List<UserProperty> getUserProperties(String appId, String name, boolean includeInternal, AppInfo appInfo)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(appId);
        data.writeString(name);
        data.writeInt(includeInternal ? 1 : 0);
        data.writeString(appInfo.packageName);
        Parcel reply = call(2, data);
        List<UserProperty> properties = new ArrayList<>();
        for (int i = reply.readInt(); i > 0; i--) {
            String property = reply.readString();
            int kind = reply.readInt();
            properties.add(new UserProperty(property, kind == 's' ? reply.readString() : null,
                    kind == 'l' ? Long.valueOf(reply.readLong()) : null, kind == 'd' ? Double.valueOf(reply.readDouble()) : null));
        }
        reply.recycle();
        return properties;
    }
}
