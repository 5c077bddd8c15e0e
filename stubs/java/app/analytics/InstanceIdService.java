package app.analytics;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** Stand-in for the measurement service's binder interface, with the calls the tasks make. */
public interface InstanceIdService extends IInterface {
    String getAppInstanceId(AppInfo appInfo) throws RemoteException;

    List<UserProperty> getUserProperties(String appId, String name, boolean includeInternal, AppInfo appInfo)
            throws RemoteException;
}
