/*
 * Shared click handler in which type chooses the target's class and the action. Type 0 logs the
 * click and shows a new ChatFragment in a HomeActivity. Any other type treats target as an
 * AMSPostListView, asks its postLoader to reload when one is set, and then refreshes the view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import app.chat.ChatFragment;

import com.appmysite.baselibrary.custompost.AMSPostListView;

import com.appmysite.baselibrary.custompost.PostLoader;

import io.sentry.android.core.SentryLogcatAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PostListClickListener implements View.OnClickListener {
    /**
     * If target is not of the class the chosen branch expects, the cast throws ClassCastException.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public PostListClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                HomeActivity activity = (HomeActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SentryLogcatAdapter.d("CustomApp", "Inside Click chat");
                activity.showFragment(new ChatFragment());
                break;
            default:
                AMSPostListView postListView = (AMSPostListView)target;
                int viewDefaultValue = AMSPostListView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(postListView, "this$0");
                PostLoader loader = postListView.postLoader;
                // refresh is called afterwards whether or not a loader is set.
                if (loader != null) {
                    loader.reload();
                }
                postListView.refresh();
                break;
        }
    }
}
