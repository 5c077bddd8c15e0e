package app.tasks;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Room's multi-instance invalidation service binder under its shrunk name, for
   tasks/MultiInstanceRegistration: f(callback, name) = registerCallback, giving each client its id. */
public class g_2 {
    final List<Object> callbacks = new ArrayList<>();
    final List<String> names = new ArrayList<>();

    public synchronized int f(Object callback, String name) throws RemoteException {
        callbacks.add(callback);
        names.add(name);
        return callbacks.size();
    }
}
