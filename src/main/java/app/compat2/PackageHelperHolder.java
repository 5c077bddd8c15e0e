/*
 * Lazily creates one PackageInfoHelper that all callers share, built from the first caller's
 * application context when that context is not null.
 */
package app.compat2;

import android.content.Context;

public final class PackageHelperHolder {

    public static final PackageHelperHolder instance = new PackageHelperHolder();
    public PackageInfoHelper helper = null;

    public static PackageInfoHelper getHelper(Context context) {
        PackageHelperHolder packageHelperHolder = instance;
        PackageInfoHelper result;
        // Locking the holder makes concurrent first calls create a single helper; contexts passed
        // on later calls are ignored.
        synchronized (packageHelperHolder) {
            if (packageHelperHolder.helper == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                packageHelperHolder.helper = new PackageInfoHelper(context);
            }
            result = packageHelperHolder.helper;
        }
        return result;
    }
}
