/*
 * Click handler tied to a GalleryActivity and an item index: on click it logs the event, moves the
 * activity's image view pager to that index, and sets the clicked view back to full opacity.
 */
package app.ui.listeners;

import android.view.View;

import app.sob.android.ui.activities.GalleryActivity;

import io.sentry.android.core.SentryLogcatAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryActivity activity;
    public final int position;

    public GalleryClickListener(GalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = GalleryActivity.DEFAULT_VALUE;
        GalleryActivity activity = this.activity;
        int item = this.position;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SentryLogcatAdapter.d("CustomApp", "Clicked in Gallery");
        activity.getViewPagerImage().setCurrentItem(item);
        view.setAlpha(1.0f);
    }
}
