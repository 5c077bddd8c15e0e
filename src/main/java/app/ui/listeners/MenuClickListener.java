/*
 * Shared click handler in which type selects both the target's class and the action. Type 0 closes
 * a GalleryActivity through ActivityCompat.finishAfterTransition, so any exit transition can run
 * first. Every other type treats target as an AMSSubSideMenuView and forwards the click to its
 * menuEventListener.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.sob.android.ui.activities.GalleryActivity;

import app.sidemenu.MenuEventListener;

import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.ActivityCompat;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * If target is not of the class the chosen branch expects, the cast throws ClassCastException.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public MenuClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                GalleryActivity activity = (GalleryActivity)target;
                int i = GalleryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCompat.finishAfterTransition(activity);
                break;
            default:
                AMSSubSideMenuView menuView = (AMSSubSideMenuView)target;
                int viewDefaultValue = AMSSubSideMenuView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuView, "this$0");
                MenuEventListener menuEventListener = menuView.menuEventListener;
                // With no listener registered, the close click does nothing beyond the null check.
                if (menuEventListener != null) {
                    menuEventListener.onCloseClicked();
                }
                break;
        }
    }
}
