/*
 * Refreshes a language list when a dialog closes: the dismiss callback tells the held adapter that
 * its whole data set changed, so the list redraws from its current data.
 */
package app.chat;

import android.content.DialogInterface;

import s5.LanguageAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshDismissListener implements DialogInterface.OnDismissListener {
    public final LanguageAdapter adapter;

    public AdapterRefreshDismissListener(LanguageAdapter languageAdapter) {
        this.adapter = languageAdapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int fragmentIndex = LanguageFragment.DEFAULT_INDEX;
        LanguageAdapter languageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(languageAdapter, "$adapter");
        languageAdapter.notifyDataSetChanged();
    }
}
