/*
 * Sends service calls across a binder. Proxy wraps a remote IBinder, and each method obtains a
 * request parcel and a reply parcel. It writes the service descriptor token and the arguments,
 * transacts with a fixed call code, then reads the exception header before the int result. Any
 * non-zero result int counts as true. Both parcels are recycled in a finally block, so they go
 * back to the pool even when the transaction throws.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean warmup() throws RemoteException;

    boolean mayLaunchUrl(ICustomTabsCallback iCustomTabsCallback, Uri uri, Bundle bundle) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    public abstract class Stub extends Binder implements ICustomTabsService {
        public static final int a;

        static {
            a = 0;
        }

        /**
         * Holds the remote binder in field a; asBinder returns that binder rather than the proxy
         * itself.
         */
        public static final class Proxy implements ICustomTabsService {
            public final IBinder a;

            public Proxy(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override // ICustomTabsService
            public final boolean warmup() throws RemoteException {
                // Parcels come from a pool; recycle order in finally is reply then data, and
                // neither may be used after recycling.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);
                    this.a.transact(2, data, reply, 0);
                    // readException must come before readInt: it rethrows any exception the remote
                    // side recorded, and it consumes the header that precedes the result.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.a;
            }

            @Override // ICustomTabsService
            public final boolean mayLaunchUrl(ICustomTabsCallback iCustomTabsCallback, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Passes the callback as a strong binder reference, so the remote side can
                    // call back into it.
                    data.writeStrongInterface(iCustomTabsCallback);
                    boolean result = true;
                    // Each optional argument gets a presence flag, 1 followed by its contents or
                    // just 0 when null, matching the flag that the receiving side checks first.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Appends a null list marker after the Bundle as the last argument.
                    data.writeTypedList(null);
                    this.a.transact(4, data, reply, 0);
                    reply.readException();
                    // result is always true here, so this returns false only when the reply int is
                    // 0; for example, 0 gives false and 5 gives true.
                    return reply.readInt() == 0 ? false : result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // ICustomTabsService
            public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongInterface(callback);
                    this.a.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
