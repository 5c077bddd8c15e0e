/*
 * Routes clicks by action code. Code 0 applies ascending sort from a sort fragment, in the same
 * way the feature and descending listeners apply their own orders. Any other code clears the
 * search in a my-apps view: it empties the search field, tells the listener, then resets the
 * search on whichever adapter matches the current layout.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import app.sob.android.ui.activities.HomeActivity;

import com.appmysite.baselibrary.myapp.AMSMyAppsView;

import api.ContentCache;
import kotlin.jvm.internal.Intrinsics;
import com.appmysite.baselibrary.myapp.MyAppsViewListener;
import app.viewmodel.FilterViewModel;

public final class SortAscClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SortAscClickListener(int action, Object target) {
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
                // The cache singleton is created on first use, before the non-null check; the sort
                // itself goes through the fragment's filter view model.
                if (ContentCache.Companion.getInstance() == null) {
                    ContentCache.Companion.setInstance(new ContentCache());
                }
                ContentCache contentCache = ContentCache.Companion.getInstance();
                Intrinsics.checkNotNull(contentCache);
                sortFragment.getFilterViewModel().latestSort(ContentCache.SortOrder.ASC);
                ((HomeActivity) sortFragment.requireActivity()).removeFragment(sortFragment);
                return;
            default:
                AMSMyAppsView myAppsView = (AMSMyAppsView) target;
                int myAppsState = AMSMyAppsView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(myAppsView, "this$0");
                TextView textView = myAppsView.searchText;
                if (textView != null) {
                    textView.setText("");
                    MyAppsViewListener myAppsListener = myAppsView.myAppsListener;
                    if (myAppsListener != null) {
                        myAppsListener.clearSearch();
                    }
                    // Layout type 1 uses the list adapter, and every other value falls through to
                    // the grid adapter.
                    if (myAppsView.layoutType == 1) {
                        myAppsView.getMainListAdapter().resetSearch();
                        return;
                    } else {
                        myAppsView.getMainGridAdapter().resetSearch();
                        return;
                    }
                } else {
                    // A search field that was never set throws Kotlin's uninitialized-property
                    // exception, and neither adapter is reset.
                    Intrinsics.throwUninitializedPropertyAccessException("searchText");
                    throw null;
                }
        }
    }
}
