package app.chat;

import android.view.View;

import data.ContentCache;
import kotlin.jvm.internal.Intrinsics;

public final class InstanceInitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int sortState = SortFragment.INITIAL_INDEX;
        if (ContentCache.instance == null) {
            ContentCache.instance = new ContentCache();
        }
        ContentCache contentCache = ContentCache.instance;
        Intrinsics.checkNotNull(contentCache);
    }
}
