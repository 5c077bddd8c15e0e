/*
 * Routes clicks by action code. Code 0 applies descending sort and closes the sort fragment, and 1
 * asks a my-apps view's listener to open the add-app screen. Any other code passes the clicked
 * view to a web-view title bar's options listener. Each branch casts the stored target to its own
 * type, so each code must be paired with the matching target at construction.
 */
package app.chat;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import api.ContentCache;
import kotlin.jvm.internal.Intrinsics;
import com.appmysite.baselibrary.myapp.MyAppsViewListener;
import com.appmysite.baselibrary.titlebar.WebViewTitleBarListener;
import app.viewmodel.FilterViewModel;

public final class SortDescClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SortDescClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                SortFragment sortFragment = (SortFragment) target;
                int sortState = SortFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(sortFragment, "this$0");
                if (ContentCache.Companion.getInstance() == null) {
                    ContentCache.Companion.setInstance(new ContentCache());
                }
                ContentCache contentCache = ContentCache.Companion.getInstance();
                Intrinsics.checkNotNull(contentCache);
                // The sort is recorded before the fragment is removed. Removal needs the home
                // activity as host and is not wrapped in a try here, so an exception from it
                // propagates to the caller.
                sortFragment.getFilterViewModel().latestSort(ContentCache.SortOrder.DESC);
                ((HomeActivity) sortFragment.requireActivity()).removeFragment(sortFragment);
                return;
            case 1:
                AMSMyAppsView myAppsView = (AMSMyAppsView) target;
                int myAppsState = AMSMyAppsView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                MyAppsViewListener myAppsListener = myAppsView.myAppsListener;
                // Without a listener the click does nothing.
                if (myAppsListener != null) {
                    myAppsListener.navigateToAddApp();
                }
                return;
            default:
                AMSWebViewTitleBar webViewTitleBar = (AMSWebViewTitleBar) target;
                int titleBarState = AMSWebViewTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(webViewTitleBar, "this$0");
                try {
                    WebViewTitleBarListener titleBarListener = webViewTitleBar.titleBarListener;
                    if (titleBarListener != null) {
                        // The clicked view itself is forwarded and must be non-null. Exceptions
                        // from the listener are printed and swallowed.
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        titleBarListener.onOptionsClick(view);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
