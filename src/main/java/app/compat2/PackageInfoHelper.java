/*
 * Wraps a Context's package manager to look up packages and to decide whether the Binder caller is
 * an instant app.
 */
package app.compat2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageInfoHelper {

    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes the flags before the package name, the reverse of PackageManager's order, and throws
     * NameNotFoundException when the package is unknown.
     */
    public final ApplicationInfo getApplicationInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public final PackageInfo getPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public final boolean isCallerInstantApp() {
        Context context = this.context;
        // A caller whose uid matches this process uses the cached check in
        // AndroidCompatUtils.isInstantApp.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return AndroidCompatUtils.isInstantApp(context);
        }
        // Other callers are checked by their uid's package name, but only from Android O on;
        // before O, or when the uid has no name, the answer is false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
