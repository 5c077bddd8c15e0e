/*
 * Shared click handler in which type picks both the action and the class target is cast to. Type 0
 * treats target as a HomeActivity and starts AuthActivity with a FromStartUp extra set to false.
 * Any other type treats target as an AMSPostListView and switches it from grid to list mode.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.sob.android.R;
import app.sob.android.ui.activities.AuthActivity;
import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.custompost.AMSPostListView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; if target is not of the class that branch expects, the cast
     * throws ClassCastException.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public HomeClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intent intent = new Intent(homeActivity, AuthActivity.class);
                // The extra goes in through a Bundle merged into the intent with putExtras.
                Bundle bundle = new Bundle();
                bundle.putBoolean("FromStartUp", false);
                intent.putExtras(bundle);
                homeActivity.startActivity(intent);
                break;
            default:
                AMSPostListView listView = (AMSPostListView) target;
                int viewDefaultValue = AMSPostListView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // Grid mode is cleared before redrawing. The list icon gets the selected drawable
                // and the grid icon the plain one, and each is skipped when its button is null.
                listView.gridMode = false;
                ImageView imageView = listView.listButton;
                if (imageView != null) {
                    imageView.setImageDrawable(listView.loadDrawable(R.drawable.menu_list_select));
                }
                ImageView imageView2 = listView.gridButton;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(listView.loadDrawable(R.drawable.menu_grid));
                }
                Log.i("Base Library", "Inside List");
                listView.showList();
                break;
        }
    }
}
