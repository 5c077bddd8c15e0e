/*
 * Receives binder calls for a callback interface. The abstract Stub registers itself under a fixed
 * descriptor string, and onTransact decodes each incoming call. For every call code it checks the
 * descriptor token first, then reads the arguments in the order the caller wrote them. The nested
 * helper unpacks arguments that may be absent. Codes 4, 5 and 7 write a no-exception reply header,
 * and unknown codes go to Binder's default handling.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
    final class b_2 {
        /**
         * Reads the presence flag that precedes an optional parcelable: any non-zero value means
         * the creator parses the object that follows, and zero means null with nothing more
         * consumed.
         */
        public static Object a(Parcel in, Parcelable.Creator c) {
            return in.readInt() != 0 ? c.createFromParcel(in) : null;
        }
    }

    public abstract class Stub extends Binder implements ICustomTabsCallback {
        public Stub() {
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes 1 through 16777215 must carry a matching descriptor token;
            // enforceInterface rejects a parcel whose token differs.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
            }
            switch (code) {
                // This code takes no token check, because it is outside the checked range; it just
                // writes the descriptor string back.
                case 1598968902:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                // Reads must match the sender's write order exactly; here that is an int, then a
                // flagged Bundle, and skipping one would misalign every later read.
                case 2:
                    data.readInt();
                    Bundle bundle = (Bundle) b_2.a(data, Bundle.CREATOR);
                    return true;
                case 3:
                    data.readString();
                    Bundle bundle2 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    return true;
                case 4:
                    Bundle bundle3 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.readString();
                    Bundle bundle4 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.readInt();
                    Uri uri = (Uri) b_2.a(data, Uri.CREATOR);
                    data.readInt();
                    Bundle bundle5 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    return true;
                // Besides the no-exception header, the reply carries the int 0, which a caller
                // reading a boolean would see as false.
                case 7:
                    data.readString();
                    Bundle bundle6 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 8:
                    data.readInt();
                    data.readInt();
                    Bundle bundle7 = (Bundle) b_2.a(data, Bundle.CREATOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }
    }
}
