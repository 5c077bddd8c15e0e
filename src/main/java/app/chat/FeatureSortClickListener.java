package app.chat;

import android.view.View;

import app.sob.android.ui.activities.HomeActivity;

import data.ContentCache;
import kotlin.jvm.internal.Intrinsics;
import viewmodels.FilterViewModel;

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
        if (ContentCache.instance == null) {
            ContentCache.instance = new ContentCache();
        }
        ContentCache contentCache = ContentCache.instance;
        Intrinsics.checkNotNull(contentCache);
        ((FilterViewModel) sortFragment.viewModel.getValue()).updateLatestSort(ContentCache.SortOrder.FEATURE);
        ((HomeActivity) sortFragment.Z0()).closeFragment(sortFragment);
    }
}
