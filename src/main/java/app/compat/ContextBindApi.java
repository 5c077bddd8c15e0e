/*
 * Binds to a service through the context's executor overload, so connection callbacks run on the
 * given executor.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ContextBindApi {
    public static boolean bindServiceWithFlags(int flags, Context ctx, Intent i, ServiceConnection conn, Executor exec) {
        // Flags come first in this helper's parameters but go after the intent here.
        return ctx.bindService(i, flags, exec, conn);
    }
}
