/*
 * Runs a deferred step chosen by action code. For 0 it opens the home activity from the launch
 * fragment as the root of a fresh task; for other codes it does nothing.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;

import app.sob.android.ui.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RestartHomeRunnable implements Runnable {
    public final int action;
    public final Object target;

    public RestartHomeRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                LaunchFragment launchFragment = (LaunchFragment) target;
                int launchState = LaunchFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(launchFragment, "this$0");
                // The fragment may be detached by the time this runs, and requireActivity would
                // then throw, so the start is skipped.
                if (launchFragment.getActivity() != null && launchFragment.isAdded()) {
                    Activity activity = launchFragment.requireActivity();
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // NEW_TASK combined with CLEAR_TASK clears the existing task, so back does not
                    // return to the launch screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    return;
                }
                return;
            default:
                // Other actions were merged in from a library's class that the app doesn't use.
                return;
        }
    }
}
