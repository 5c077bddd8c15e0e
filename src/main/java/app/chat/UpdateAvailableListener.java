package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAvailableListener implements ma.f_2 {
    public final tb.b_2 updateManager;
    public final SplashFragment owner;

    public UpdateAvailableListener(tb.b_2 updateManager, SplashFragment splashFragment) {
        this.updateManager = updateManager;
        this.owner = splashFragment;
    }

    @Override
    public final void a(Object obj) {
        tb.a_2 updateInfo = (tb.a_2) obj;
        int splashState = SplashFragment.START_STATE;
        SplashFragment splashFragment = this.owner;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        io.sentry.android.core.q0_2.b("CustomApp", "Upddate " + updateInfo.b);
        io.sentry.android.core.q0_2.b("CustomApp", "Upddate code " + updateInfo.a);
        io.sentry.android.core.q0_2.b("CustomApp", "Upddate Allowed " + (updateInfo.a(tb.c_2.c(0).a()) != null));
        if (updateInfo.b == 2 && updateInfo.a(tb.c_2.c(0).a()) != null) {
            io.sentry.android.core.q0_2.b("CustomApp", "Update available");
            tb.p_2 optionsBuilder = tb.c_2.c(1);
            optionsBuilder.b = true;
            optionsBuilder.c = (byte) (optionsBuilder.c | 2);
            this.updateManager.b(updateInfo, splashFragment.activityLauncher, optionsBuilder.a());
            return;
        }
        io.sentry.android.core.q0_2.b("CustomApp", "No Update available");
        splashFragment.prepareAds();
    }
}
