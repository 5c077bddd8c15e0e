/*
 * Applies the feature sort order when clicked. It makes sure the shared content cache singleton
 * exists, records the order on the fragment's filter view model, and then removes the sort
 * fragment through the home activity. That activity must be the host, or the cast throws.
 */
package app.chat;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import api.ContentCache;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.FilterViewModel;

public final class FeatureSortClickListener implements View.OnClickListener {
    public final SortFragment fragment;

    public FeatureSortClickListener(SortFragment sortFragment) {
        this.fragment = sortFragment;
    }

    @Override
    public final void onClick(View view) {
        int sortState = SortFragment.INITIAL_INDEX;
        SortFragment sortFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sortFragment, "this$0");
        if (ContentCache.Companion.getInstance() == null) {
            ContentCache.Companion.setInstance(new ContentCache());
        }
        ContentCache contentCache = ContentCache.Companion.getInstance();
        Intrinsics.checkNotNull(contentCache);
        sortFragment.getFilterViewModel().latestSort(ContentCache.SortOrder.FEATURE);
        ((HomeActivity) sortFragment.requireActivity()).removeFragment(sortFragment);
    }
}
