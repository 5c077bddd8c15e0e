/*
 * Dispatches one click handler on an action code chosen at construction, and casts the target to
 * the type that code expects. Code 0 closes the language fragment's bottom sheet, 1 forwards the
 * merge view's selected app to its listener, and any other code reports a wish-button press from a
 * title bar. A target of the wrong type for its code fails with a ClassCastException at click
 * time.
 */
package app.chat;

import android.view.View;

import com.appmysite.baselibrary.mergeapp.AMSMergeAppView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import com.appmysite.baselibrary.titlebar.TitleBarListener;
import com.appmysite.baselibrary.mergeapp.MergeAppListener;
import com.appmysite.baselibrary.mergeapp.MergeAppItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BottomSheetDismissClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                LanguageFragment languageFragment = (LanguageFragment) target;
                int fragmentIndex = LanguageFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                BottomSheetDialog dialog = languageFragment.bottomSheetDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // A null sheet means the dialog was never assigned, so this throws Kotlin's
                    // uninitialized-property exception rather than ignoring the click.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
            case 1:
                MergeAppListener mergeAppListener;
                AMSMergeAppView mergeAppView = (AMSMergeAppView) target;
                int mergeState = AMSMergeAppView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(mergeAppView, "this$0");
                MergeAppItem selectedApp = mergeAppView.selectedApp;
                // Nothing happens unless an app has been selected and a listener is registered, so
                // a click before any selection does nothing.
                if (selectedApp != null && (mergeAppListener = mergeAppView.mergeAppListener) != null) {
                    mergeAppListener.onAppSelected(selectedApp);
                    return;
                }
                return;
            default:
                AMSTitleBar titleBar = (AMSTitleBar) target;
                int titleBarState = AMSTitleBar.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(titleBar, "this$0");
                // Exceptions raised by the listener are printed and swallowed, so a failing
                // handler cannot escape the click dispatch.
                try {
                    TitleBarListener listener = titleBar.titleBarListener;
                    if (listener != null) {
                        listener.onRightButtonClick(AMSTitleBar.RightButton.WISH);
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
