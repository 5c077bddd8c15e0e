package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInstalledListener implements ma.f_2 {
    public final tb.b_2 updateManager;
    public final SplashFragment owner;

    public UpdateInstalledListener(tb.b_2 updateManager, SplashFragment splashFragment) {
        this.updateManager = updateManager;
        this.owner = splashFragment;
    }

    @Override
    public final void a(Object obj) {
        tb.a_2 updateInfo = (tb.a_2) obj;
        int splashState = SplashFragment.START_STATE;
        SplashFragment splashFragment = this.owner;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        if (updateInfo.b == 3) {
            this.updateManager.b(updateInfo, splashFragment.activityLauncher, tb.c_2.c(1).a());
        }
    }
}
