/*
 * Creates the shared content cache singleton on click if none exists yet, and asserts that it is
 * non-null afterwards; it changes nothing else.
 */
package app.chat;

import android.view.View;

import api.ContentCache;
import kotlin.jvm.internal.Intrinsics;

public final class InstanceInitClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int sortState = SortFragment.INITIAL_INDEX;
        if (ContentCache.Companion.getInstance() == null) {
            ContentCache.Companion.setInstance(new ContentCache());
        }
        ContentCache contentCache = ContentCache.Companion.getInstance();
        Intrinsics.checkNotNull(contentCache);
    }
}
