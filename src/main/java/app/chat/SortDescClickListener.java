package app.chat;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import data.ContentCache;
import kotlin.jvm.internal.Intrinsics;
import myappscallbacks.MyAppsListener;
import titlebar.WebViewTitleBarListener;
import viewmodels.FilterViewModel;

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
                if (ContentCache.instance == null) {
                    ContentCache.instance = new ContentCache();
                }
                ContentCache contentCache = ContentCache.instance;
                Intrinsics.checkNotNull(contentCache);
                ((FilterViewModel) sortFragment.viewModel.getValue()).updateLatestSort(ContentCache.SortOrder.DESC);
                ((HomeActivity) sortFragment.Z0()).closeFragment(sortFragment);
                return;
            case 1:
                AMSMyAppsView myAppsView = (AMSMyAppsView) target;
                int myAppsState = AMSMyAppsView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                MyAppsListener myAppsListener = myAppsView.myAppsListener;
                if (myAppsListener != null) {
                    myAppsListener.onActionClick();
                }
                return;
            default:
                AMSWebViewTitleBar webViewTitleBar = (AMSWebViewTitleBar) target;
                int titleBarState = AMSWebViewTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(webViewTitleBar, "this$0");
                try {
                    WebViewTitleBarListener titleBarListener = webViewTitleBar.titleBarListener;
                    if (titleBarListener != null) {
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
