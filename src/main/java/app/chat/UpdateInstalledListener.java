/*
 * Resumes an immediate Play update on the splash screen when the update check reports one already
 * in progress that the app itself started, relaunching the flow through the fragment's activity
 * launcher.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInstalledListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager updateManager;
    public final SplashFragment owner;

    public UpdateInstalledListener(AppUpdateManager updateManager, SplashFragment splashFragment) {
        this.updateManager = updateManager;
        this.owner = splashFragment;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        int splashState = SplashFragment.START_STATE;
        SplashFragment splashFragment = this.owner;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        // Every other availability state is ignored here, with no fallback such as preparing ads,
        // so this listener acts only when an update is mid-flight.
        if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            this.updateManager.startUpdateFlowForResult(updateInfo, splashFragment.activityLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
        }
    }
}
