/*
 * Handles the Play in-app update check result on the splash screen. It logs the availability, the
 * available version code and whether immediate updates are allowed. It then either starts an
 * immediate update flow through the fragment's activity launcher or, when no update qualifies,
 * continues startup by preparing ads.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager updateManager;
    public final SplashFragment owner;

    public UpdateAvailableListener(AppUpdateManager updateManager, SplashFragment splashFragment) {
        this.updateManager = updateManager;
        this.owner = splashFragment;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        int splashState = SplashFragment.START_STATE;
        SplashFragment splashFragment = this.owner;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        SentryLogcatAdapter.d("CustomApp", "Upddate " + updateInfo.updateAvailability());
        SentryLogcatAdapter.d("CustomApp", "Upddate code " + updateInfo.availableVersionCode());
        SentryLogcatAdapter.d("CustomApp", "Upddate Allowed " + updateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()));
        // Both conditions must hold. An available update that is not allowed as immediate, or an
        // allowed type with nothing available, takes the no-update path.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
            SentryLogcatAdapter.d("CustomApp", "Update available");
            AppUpdateOptions.Builder optionsBuilder = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE);
            // Asset pack deletion is allowed so the update can go ahead when the device is short
            // of storage; returning afterwards skips prepareAds on this path.
            optionsBuilder.setAllowAssetPackDeletion(true);
            this.updateManager.startUpdateFlowForResult(updateInfo, splashFragment.activityLauncher, optionsBuilder.build());
            return;
        }
        SentryLogcatAdapter.d("CustomApp", "No Update available");
        splashFragment.prepareAds();
    }
}
